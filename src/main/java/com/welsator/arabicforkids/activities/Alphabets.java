/*
 * Shows the 28 Arabic letters one at a time, each with its picture, and speaks the current letter
 * aloud. One index, resID, is shared by every way of moving: the next and previous buttons,
 * horizontal swipes, and an integer that arrives in a local broadcast. Each of these updates the
 * large image and the hidden name text; buttons and swipes also scroll the horizontal strip and
 * wrap around at both ends. Speech normally goes through mainTTS, which uses the application's
 * shared engine when BaseClass reports it ready, and otherwise builds this activity's own engine
 * through speakUp. The receiver is registered in onCreate and removed in onDestroy, where the
 * activity's own engine is also shut down.
 */
package com.welsator.arabicforkids.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welsator.arabicforkids.R;
import com.welsator.arabicforkids.adaptors.HorizontalAdaptor;
import com.welsator.arabicforkids.baseclass.BaseClass;

import java.util.Locale;

public class Alphabets extends AppCompatActivity implements View.OnClickListener {
    BaseClass baseClass;
    /**
     * Index of the current letter into both names and images. The button and swipe handlers keep
     * it between 0 and images.length - 1 by wrapping, while the broadcast sets it directly.
     */
    int resID;
    private ImageView next, prev, imageView, speak;
    private TextView textView;
    private RecyclerView rvMenus;
    HorizontalAdaptor adaptor;
    /**
     * Start and end points of a touch, recorded on ACTION_DOWN and ACTION_UP and compared to tell
     * a swipe's direction.
     */
    float x1 = 0, x2 = 0;
    float y1 = 0, y2 = 0;
    float diffx, diffy;
    /**
     * Holds only the engine built in speakUp. When ttsSuccess is true, speech goes through
     * BaseClass's static method instead, and this field stays untouched.
     */
    public static TextToSpeech tts;

    /**
     * names and images are parallel arrays of 28 entries each. Wrapping is measured with
     * images.length, but the same index also reads names, so the two must keep equal lengths.
     */
    private String[] names = {
            "أ",
            "ب",
            "ت ",
            "ث ",
            "ج ",
            "ح ",
            "خ ",
            "د ",
            "ذ ",
            "ر ",
            "ز ",
            "س ",
            "ش ",
            "ص ",
            "ض ",
            "ط ",
            "ظ ",
            "ع ",
            "غ ",
            "ف ",
            "ق ",
            "ك ",
            "ل ",
            "م ",
            "ن ",
            "ه ",
            "و ",
            "ي ",

    };
    private int[] images = {

            R.drawable._a,
            R.drawable._b,
            R.drawable._c,
            R.drawable._d,
            R.drawable._e,
            R.drawable._f,
            R.drawable._g,
            R.drawable._h,
            R.drawable._i,
            R.drawable._j,
            R.drawable._k,
            R.drawable._l,
            R.drawable._m, R.drawable._n, R.drawable._o, R.drawable._p, R.drawable._q, R.drawable._r, R.drawable._s, R.drawable._t, R.drawable._u, R.drawable._v, R.drawable._w, R.drawable._x, R.drawable._y, R.drawable._z, R.drawable._za, R.drawable._zb

    };
    public ProgressBar progressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_parts);


        // Only broadcasts whose action matches this filter string reach the receiver. The
        // registration lasts until the matching unregister in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("custom-event-name"));


        init();
    }

    private void init() {


        // The application object is cast to BaseClass, and its ttsSuccess flag later decides which
        // speech path mainTTS takes.
        baseClass = (BaseClass) getApplicationContext();


        progressBar = findViewById(R.id.pbSpeakUp);

        TextView title = findViewById(R.id.title);
        title.setText("الحروف الأبجدية");


        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        next = findViewById(R.id.img_next);
        prev = findViewById(R.id.img_prev);
        speak = findViewById(R.id.speak);
        next.setOnClickListener(this);
        prev.setOnClickListener(this);
        speak.setOnClickListener(this);
        textView = findViewById(R.id.tvName);
        // The name text is kept in step with the image even though it is hidden, because mainTTS
        // speaks from names rather than from the view.
        textView.setText(names[0]);
        textView.setVisibility(View.INVISIBLE);
        imageView = findViewById(R.id.cardimage);
        imageView.setImageResource(images[0]);

//Show images in horizontal view
        rvMenus = findViewById(R.id.optionsView);
        rvMenus.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The strip gets the same images array, so strip positions equal resID values, which
        // smoothScrollToPosition relies on.
        adaptor = new HorizontalAdaptor(images, this);
        rvMenus.setAdapter(adaptor);



        // Created on the main thread in onCreate, this handler runs mainTTS once, about 1000 ms
        // after setup, so the first letter is spoken without a tap.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                //Method to speak with google tts
                mainTTS();

            }
        }, 1000);
    }


    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // The received int becomes the current index, so the next button press or swipe
            // continues from that letter.
            resID = intent.getExtras().getInt("message");
            Log.d("receiver", "Got message: " + resID);
            setUi(resID);

        }
    };

    /**
     * Unlike the button and swipe handlers, this method does not scroll the strip; it only updates
     * the image and text and then speaks.
     */
    private void setUi(int resID) {
        Glide.with(this).load(images[resID]).into(imageView);
        textView.setText(names[resID]);
        mainTTS();


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The toolbar's home arrow closes the screen, the same as the back image.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onDestroy() {

        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        // This screen's own engine goes with it; the static field would otherwise keep the engine
        // bound and the activity alive.
        if (tts != null) {
            tts.shutdown();
            tts = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {

        // Forward wrap example: at resID 27, the increment gives 28, which equals images.length,
        // so resID returns to 0.
        if (view == next) {
            resID++;
            if (resID == images.length) {
                resID = 0;
            }
            rvMenus.smoothScrollToPosition(resID);
            Glide.with(this).load(images[resID]).into(imageView);
            textView.setText(names[resID]);
            mainTTS();


        } else if (view == prev) {
            // Backward wrap example: at resID 0, resID is first set to 28 and then decremented to
            // 27, the last letter.
            if (resID == 0) {
                resID = images.length;
            }
            resID--;
            rvMenus.smoothScrollToPosition(resID);
            Glide.with(this).load(images[resID]).into(imageView);
            textView.setText(names[resID]);
            mainTTS();


        } else if (view == speak) {


            mainTTS();


        }

    }


    /**
     * A swipe counts as horizontal only when the horizontal distance exceeds the vertical one. For
     * example, a press at (100,200) released at (300,230) gives diffx 200 and diffy 30, which is a
     * right swipe, so the index moves back one.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                //getting the User first touch point
                x1 = motionEvent.getX();
                y1 = motionEvent.getY();
                break;
            case MotionEvent.ACTION_UP:
                x2 = motionEvent.getX();
                y2 = motionEvent.getY();

                diffx = x2 - x1;
                diffy = y2 - y1;

                // Swipes speak through BaseClass.ConvertTextToSpeech directly. Unlike mainTTS,
                // they skip the zero-volume check and the fallback engine.
                if (x1 < x2) {
                    if (Math.abs(diffy) < Math.abs(diffx)) {
                        //Right Swipe
                        if (resID == 0) {
                            resID = images.length;
                        }
                        resID--;
                        rvMenus.smoothScrollToPosition(resID);
                        Glide.with(this).load(images[resID]).into(imageView);
                        textView.setText(names[resID]);
                        BaseClass.ConvertTextToSpeech(names[resID], 0.7f);
                    }
                }

                if (x2 < x1) {
                    if (Math.abs(diffy) < Math.abs(diffx)) {
                        //Left Swipe
                        resID++;
                        if (resID == images.length) {
                            resID = 0;
                        }
                        rvMenus.smoothScrollToPosition(resID);
                        Glide.with(this).load(images[resID]).into(imageView);
                        textView.setText(names[resID]);
                        BaseClass.ConvertTextToSpeech(names[resID], 0.7f);
                    }

                }

                if (y1 < y2) {
                    if (Math.abs(diffy) > Math.abs(diffx)) {
                        //Down Swipe
                    }

                }

        }

        return false;


    }


    /**
     * Both branches first read the music stream volume. The shared engine is used only when
     * ttsSuccess is true; otherwise speakUp builds a local engine.
     */
    public void mainTTS() {
        AudioManager audioManager;
        if (baseClass.ttsSuccess) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            Log.e("Stream Volume:", " " + volume);
            // ADJUST_SAME with FLAG_SHOW_UI leaves the level unchanged but shows the system volume
            // panel as a prompt. Nothing is spoken in this case.
            if (volume == 0) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
            } else {
                BaseClass.ConvertTextToSpeech(names[resID], 0.7f);
            }

        } else {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            Log.e("Stream Volume:", " " + volume);
            if (volume == 0) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
            } else {
                // The progress bar replaces the speak button while the new engine initializes, and
                // both are restored in every onInit outcome handled below.
                progressBar.setVisibility(View.VISIBLE);
                speak.setVisibility(View.GONE);
                speakUp(names[resID], 0.7f, progressBar, speak);
            }
        }
    }

    public void
    speakUp(final String text, final Float speechRate, final ProgressBar progressBar,
            final ImageView speak) {

        // An earlier call's engine is shut down before it is replaced, so none stays bound and
        // its listener never runs against the newer engine in the static field.
        if (tts != null) {
            tts.shutdown();
        }
        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // The engine is asked for Arabic as used in the United Arab Emirates. A result
                    // of LANG_MISSING_DATA or LANG_NOT_SUPPORTED means the device cannot voice it.
                    Locale locale = new Locale("ar", "AE");
                    int result = tts.setLanguage(locale);
                    if (result == TextToSpeech
                            .LANG_MISSING_DATA ||
                            result == TextToSpeech.LANG_NOT_SUPPORTED) {

                        Log.e("error", "This Language is not supported");
                        progressBar.setVisibility(View.GONE);
                        speak.setVisibility(View.VISIBLE);
                        Toast.makeText(Alphabets.this, "This Language is not supported",
                                Toast.LENGTH_SHORT).show();

                    } else {
                        // Inside this listener, the unqualified four-argument call resolves to
                        // this class's static ConvertTextToSpeech, not BaseClass's two-argument
                        // method.
                        ConvertTextToSpeech(text, speechRate, progressBar, speak);
                    }

                } else if (status == TextToSpeech.ERROR) {

                    Log.e("error", "Initilization Failed!");
                    progressBar.setVisibility(View.GONE);
                    speak.setVisibility(View.VISIBLE);
                    Toast.makeText(Alphabets.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Reads the static tts field, so it must run only after that engine has initialized, as it
     * does from onInit. QUEUE_FLUSH drops any utterance still queued, so quick taps never stack
     * letters.
     */
    public static void ConvertTextToSpeech(String text, Float speechRate, ProgressBar progressBar, ImageView speak) {
        progressBar.setVisibility(View.GONE);
        speak.setVisibility(View.VISIBLE);
        tts.setSpeechRate(speechRate);
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }


}
