/*
 * Shows a carousel of body-part pictures with their Arabic names. One current index, resID, drives
 * the large picture, the caption, the horizontal thumbnail strip and the spoken word. The index
 * changes four ways: the next button, the previous button, a horizontal swipe, and a local
 * broadcast that carries a position. Each path wraps at the ends, redraws the card and calls
 * mainTTS. mainTTS either hands the name to the application-wide speaker in BaseClass or, when
 * that speaker is not ready, builds this screen's own engine through speakUp, whose init callback
 * speaks via ConvertTextToSpeech.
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

/**
 * Acts as the click listener for the next, previous and speak buttons; onClick tells them apart by
 * comparing view references.
 */
public class BodyParts extends AppCompatActivity implements View.OnClickListener {


    private TextView textView;
    private ImageView imageView;
    private RecyclerView rvMenus;
    /**
     * Index of the item on screen, shared by every navigation path and by mainTTS. It starts at 0
     * to match the first picture set in init and must stay within 0 to images.length - 1.
     */
    int resID;
    BaseClass baseClass;
    private ImageView speak, next, prev;
    HorizontalAdaptor adaptor;
    public ProgressBar progressBar;
    /**
     * Static so the static ConvertTextToSpeech can reach it. It holds an engine only after speakUp
     * has run, and onDestroy clears it.
     */
    public static TextToSpeech tts;
    /**
     * Touch-down point kept between the down and up events in onTouchEvent; the up point and the
     * two differences are filled in on release.
     */
    float x1 = 0;
    float x2 = 0;
    float y1 = 0;
    float y2 = 0;
    float diffx, diffy;
    /**
     * Pictures in display order. Entry i pairs with names[i], so both arrays must keep the same
     * length (19 each) and order, or the caption and speech stop matching the picture.
     */
    private int[] images = {
            R.drawable.arm,
            R.drawable.nose,
            R.drawable.mouth,
            R.drawable.ear,
            R.drawable.tongue,
            R.drawable.neck,
            R.drawable.knee,
            R.drawable.toes,
            R.drawable.legs,
            R.drawable.lips,
            R.drawable.teeth,
            R.drawable.head,
            R.drawable.hair,
            R.drawable.shoulders,
            R.drawable.elbow,
            R.drawable.cheek,
            R.drawable.hand,
            R.drawable.eyes,
            R.drawable.foot
    };

    /**
     * Captions, which are also the exact text passed to the speech engine for the matching
     * picture.
     */
    private String[] names = {
            "ذراع",
            "الأنف",
            "الفم",
            "الأذن",
            "اللسان",
            "الرقبة",
            "الركبة",
            "أصابع القدم",
            "الساقين",
            "الشفاه",
            "الأسنان",
            "الرأس",
            "الشعر",
            "الكتفين",
            "الكوع",
            "الخد",
            "اليد",
            "العيون",
            "القدم"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_parts);
        // Registered before init runs; the receiver jumps to the position carried by any local
        // broadcast with this action until onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("custom-event-name"));
        init();

    }

    private void init() {
        // The application object is cast to BaseClass, whose ttsSuccess flag decides which speech
        // path mainTTS takes.
        baseClass = (BaseClass) getApplicationContext();
        progressBar = findViewById(R.id.pbSpeakUp);
        TextView title = findViewById(R.id.title);
        title.setText("أجزاء الجسم");
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // Item 0 is shown first, which matches the initial value of resID.
        textView.setText(names[0]);
        imageView = findViewById(R.id.cardimage);
        imageView.setImageResource(images[0]);
        rvMenus = findViewById(R.id.optionsView);
        rvMenus.setLayoutManager(new LinearLayoutManager(BodyParts.this, LinearLayoutManager.HORIZONTAL, false));
        // The thumbnail adapter gets the same images array, so its positions line up with resID
        // when the strip is scrolled.
        adaptor = new HorizontalAdaptor(images, this);
        rvMenus.setAdapter(adaptor);
        /*Calling to SpeakUP method*/
        new Handler().postDelayed(new Runnable() {
            // Runs one second after setup on the looper of the thread that ran onCreate, and
            // speaks the first name.
            @Override
            public void run() {
                mainTTS();
            }
        }, 1000);


    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        // The int extra under "message" becomes the current index, so later next and previous
        // steps continue from the broadcast position.
        @Override
        public void onReceive(Context context, Intent intent) {
            // Get extra data included in the Intent

            resID = intent.getExtras().getInt("message");
            Log.d("receiver", "Got message: " + resID);
            setUi(resID);
        }
    };

    /**
     * Redraws the picture and caption for the given index and speaks it; unlike the button paths,
     * it does not scroll the strip.
     */
    private void setUi(int position) {
        Glide.with(this).load(images[position]).into(imageView);
        textView.setText(names[position]);
        mainTTS();
    }

    /*Handles the tool bar's home button*/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen; any other item goes to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Unregister since the activity is about to be closed.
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
    public void onClick(View v) {

        // Next: from 18, resID becomes 19, which equals images.length, so it wraps to 0. The strip
        // then scrolls, Glide swaps the picture, the caption changes and the word is spoken.
        if (v == next) {
            resID = resID + 1;
            if (resID == images.length) {
                resID = 0;
            }
            rvMenus.smoothScrollToPosition(resID);
            Glide.with(this).load(images[resID]).into(imageView);
            textView.setText(names[resID]);
            /*Calling to SpeakUP method*/
            mainTTS();

        } else if (v == prev) {
            // Previous: at 0 the index is first raised to images.length (19), so the decrement
            // lands on 18, the last item; otherwise it simply steps back by one.
            if (resID == 0) {
                resID = images.length;
            }
            resID = resID - 1;
            rvMenus.smoothScrollToPosition(resID);
            Glide.with(this).load(images[resID]).into(imageView);
            textView.setText(names[resID]);
            /*Calling to SpeakUP method*/
            mainTTS();

        } else if (v == speak) {

            /*Calling to SpeakUP method*/
            mainTTS();
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent touchevent) {

        // The masked action ignores pointer-index bits, so only the first finger's down and up are
        // matched.
        int action = touchevent.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                x1 = touchevent.getX();
                y1 = touchevent.getY();
                break;
            case MotionEvent.ACTION_UP:
                x2 = touchevent.getX();
                y2 = touchevent.getY();
                diffx = x2 - x1;
                diffy = y2 - y1;


                // A drag to the right means previous, but only when the horizontal distance beats
                // the vertical one. For example, down at (100, 200) and up at (300, 250) give
                // diffx 200 and diffy 50, so the item before the current one is shown.
                if (x1 < x2) {
                    if (Math.abs(diffy) < Math.abs(diffx)) {
                        if (resID == 0) {
                            resID = images.length;
                        }

                        resID = resID - 1;
                        rvMenus.smoothScrollToPosition(resID);
                        Glide.with(this).load(images[resID]).into(imageView);
                        textView.setText(names[resID]);
                        /*Calling to SpeakUP method*/
                        mainTTS();
                    }
                }
                // A drag to the left that is more horizontal than vertical advances and wraps like
                // the next button.
                if (x2 < x1) {
                    if (Math.abs(diffy) < Math.abs(diffx)) {
                        resID = resID + 1;
                        if (resID == images.length) {
                            resID = 0;
                        }
                        rvMenus.smoothScrollToPosition(resID);
                        Glide.with(this).load(images[resID]).into(imageView);
                        textView.setText(names[resID]);
                        /*Calling to SpeakUP method*/
                        mainTTS();

                    }
                }
                // A mainly downward drag is detected but changes nothing.
                if (y1 < y2) {
                    if (Math.abs(diffx) < Math.abs(diffy)) {
//Down Swipe
                    }
                }

                break;


        }
        // Returning false leaves the event unconsumed, whichever branch ran.
        return false;
    }



    /*Speak Up method*/
    public void mainTTS() {
        // Both speech paths check the music stream first. At volume 0 they raise it one step with
        // the system volume panel and skip speaking, so the word is heard only on the next call.
        if (baseClass.ttsSuccess) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            Log.e("Stream Volume:", " " + volume);
            if (volume == 0) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            } else {
                // A rate of 0.7 is slower than the engine's normal rate of 1.0, which is easier
                // for a child to follow.
                BaseClass.ConvertTextToSpeech(names[resID], 0.7f);
            }
        } else {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            Log.e("Stream Volume:", " " + volume);
            if (volume == 0) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            } else {
                // The spinner replaces the speak button while the new engine starts. Every branch
                // of the init callback restores the button.
                progressBar.setVisibility(View.VISIBLE);
                speak.setVisibility(View.GONE);
                speakUp(names[resID], 0.7f, progressBar, speak);
            }
        }

    }
    /*Speak Up method*/
    public void speakUp(final String text, final Float speedRate, final ProgressBar progressBar, final ImageView speak) {
        // Each call builds a new engine and overwrites the static tts field that
        // ConvertTextToSpeech uses.
        // An earlier call's engine is shut down before it is replaced, so none stays bound and
        // its listener never runs against the newer engine in the static field.
        if (tts != null) {
            tts.shutdown();
        }
        tts = new TextToSpeech(BodyParts.this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // Arabic for the United Arab Emirates region. The setLanguage result decides
                    // between speaking the word and showing a toast.
                    Locale locale = new Locale("ar", "AE");
                    int result = tts.setLanguage(locale);
                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("error", "This Language is not supported");
                        progressBar.setVisibility(View.GONE);
                        speak.setVisibility(View.VISIBLE);
                        Toast.makeText(BodyParts.this, "This Language is not supported", Toast.LENGTH_SHORT).show();
                    } else {
                        // Speaks the text and rate captured from this speakUp call once the
                        // language is accepted.
                        ConvertTextToSpeech(text, speedRate, progressBar, speak);

                    }
                } else if (status == TextToSpeech.ERROR) {
                    // Initialisation failed, so the speak button comes back and the user can
                    // retry.
                    Log.e("error", "Initilization Failed!");
                    progressBar.setVisibility(View.GONE);
                    speak.setVisibility(View.VISIBLE);
                    Toast.makeText(BodyParts.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                }


            }
        });
    }

    /*Hides the progress bar, shows the speak button and speaks the text*/
    public static void ConvertTextToSpeech(String text, Float speedRate, ProgressBar progressBar, ImageView speak) {

        // Reads the static tts, so it depends on speakUp having assigned it. QUEUE_FLUSH drops any
        // utterance still playing, so quick taps say only the latest word.
        progressBar.setVisibility(View.GONE);
        speak.setVisibility(View.VISIBLE);
        tts.setSpeechRate(speedRate);
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }



}
