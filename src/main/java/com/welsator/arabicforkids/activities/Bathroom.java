/*
 * Shows a carousel of bathroom pictures with Arabic captions and speaks the current caption aloud.
 * The index resID picks one entry from the parallel images and names arrays. The next and prev
 * buttons, horizontal swipes and local broadcasts carrying an index each move it and then call
 * mainTTS. mainTTS speaks through the application-wide engine in BaseClass when ttsSuccess is set;
 * otherwise speakUp builds an engine for this screen in the static tts field, and its init
 * listener ends in ConvertTextToSpeech. onDestroy releases the receiver registered in onCreate and
 * shuts down that engine.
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

public class Bathroom extends AppCompatActivity implements View.OnClickListener {

    private ImageView next, prev;
    private TextView textView;
    private ImageView imageView;
    private ImageView speak;
    public ProgressBar progressBar;
    private RecyclerView rvMenus;
    BaseClass baseClass;
    /**
     * Current position, from 0 to images.length - 1, used on both arrays. It starts at the field
     * default 0, which matches the first entry that init shows.
     */
    int resID;
    /**
     * x1/y1 are recorded on ACTION_DOWN and x2/y2 on ACTION_UP. Their differences decide whether a
     * gesture counts as a horizontal swipe.
     */
    float x1 = 0, x2 = 0, y1 = 0, y2 = 0, diffx, diffy;
    /**
     * Static so that the static ConvertTextToSpeech and the anonymous init listener reach the
     * engine. It is one field per class, shared by every instance of this activity.
     */
    public static TextToSpeech tts;
    HorizontalAdaptor adaptor;
    /**
     * Index-aligned with names, 16 entries each. The same array goes to the adaptor, and the strip
     * is scrolled with resID, so a strip position and resID refer to the same entry.
     */
    private int[] images = new int[]{

            R.drawable.bathtub,
            R.drawable.mirror,
            R.drawable.towel,
            R.drawable.towelrack,
            R.drawable.vanity,
            R.drawable.vanitylight,
            R.drawable.sink,
            R.drawable.toiletpaper,
            R.drawable.soap,
            R.drawable.shampoo,
            R.drawable.washingmachine,
            R.drawable.washbasin,
            R.drawable.comb,
            R.drawable.combode,
            R.drawable.shower,
            R.drawable.theetbursh

    };


    /**
     * Caption text, also passed to the speech engine. Every index into images is also used here,
     * so both arrays must keep the same length and order.
     */
    private String[] names = new String[]{
            "حوض الاستحمام",
            "مرآة",
            "منشفة",
            "حامل فوط",
            "فانيتي",
            "فانيتي لايت",
            "حوض",
            "ورق تواليت",
            "صابون",
            "شامبو",
            "غسالة",
            "حوض غسيل",
            "مشط",
            "صوان",
            "دش",
            "فرشاة أسنان",


    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the activity_body_parts layout; every view looked up in init comes from it.
        setContentView(R.layout.activity_body_parts);
        // Any local broadcast with this action changes the displayed entry. The matching
        // unregister is in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("custom-event-name"));

        init();
    }

    private void init() {
        // The cast requires the application class to be BaseClass; mainTTS reads its ttsSuccess
        // flag.
        baseClass = (BaseClass) getApplicationContext();
        progressBar = findViewById(R.id.pbSpeakUp);
        TextView texts = findViewById(R.id.title);
        ImageView back = findViewById(R.id.back);
        texts.setText("الحمام");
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
        // Shows entry 0, which matches the initial resID.
        textView.setText(names[0]);

        imageView = findViewById(R.id.cardimage);
        // The first image is set directly; every later change loads through Glide.
        imageView.setImageResource(images[0]);


        rvMenus = findViewById(R.id.optionsView);
        rvMenus.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        adaptor = new HorizontalAdaptor(images, this);

        rvMenus.setAdapter(adaptor);
        // A no-argument Handler posts to the current thread's looper, which here is the main
        // thread. The first caption is spoken about 1000 ms after setup.
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                mainTTS();
            }
        }, 1000);

    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // The int extra "message" becomes the new index. If the key is absent, getInt returns
            // 0 and the first entry is shown.
            resID = intent.getExtras().getInt("message");
            Log.d("receiver", "Got message: " + resID);
            // Unlike next and prev, this path updates the picture and caption but does not scroll
            // the strip.
            setUi(resID);

        }
    };

    /**
     * The parameter shadows the field, which the receiver has already set. mainTTS reads the
     * field, so both hold the same value here.
     */
    private void setUi(int resID) {
        Glide.with(this).load(images[resID]).into(imageView);
        textView.setText(names[resID]);
        mainTTS();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes the screen, as the back image does.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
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
        // Next: increment, then wrap. For example, at 15 the increment gives 16, which equals
        // images.length, so the index resets to 0.
        if (v == next) {
            resID++;
            if (resID == images.length) {
                resID = 0;
            }
            // Keeps the thumbnail strip showing the newly selected entry.
            rvMenus.smoothScrollToPosition(resID);
            Glide.with(this).load(images[resID]).into(imageView);
            textView.setText(names[resID]);
            mainTTS();

        } else if (v == prev) {
            // Prev: the index is lifted to length before the decrement, so 0 becomes 16 and then
            // 15; any other index is simply decreased.
            if (resID == 0) {
                resID = images.length;
            }
            resID--;
            rvMenus.smoothScrollToPosition(resID);
            Glide.with(this).load(images[resID]).into(imageView);
            textView.setText(names[resID]);
            mainTTS();

        } else if (v == speak) {
            // Replays the current caption without moving.
            mainTTS();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent touchevent) {
        // getActionMasked strips the pointer-index bits, so the cases match regardless of which
        // pointer acted.
        switch (touchevent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                x1 = touchevent.getX();
                y1 = touchevent.getY();
                break;
            }

            case MotionEvent.ACTION_UP: {
                x2 = touchevent.getX();
                y2 = touchevent.getY();
                diffx = (x2 - x1);
                diffy = (y2 - y1);
                // A rightward swipe goes to the previous entry, but only when horizontal travel
                // exceeds vertical travel. Example: down at (100,200), up at (300,250) gives diffx
                // 200 and diffy 50, so the previous entry is shown. Equal magnitudes do nothing.
                if (x1 < x2) {
                    if (Math.abs(diffy) < Math.abs(diffx)) {
                        if (resID == 0) {
                            resID = images.length;
                        }

                        resID--;
                        rvMenus.smoothScrollToPosition(resID);
                        Glide.with(this).load(images[resID]).into(imageView);
                        textView.setText(names[resID]);
                        mainTTS();

                    }

                } else if (x2 < x1) {
                    // A leftward, mostly horizontal swipe goes to the next entry, with the same
                    // wrap as the next button.
                    if (Math.abs(diffy) < Math.abs(diffx)) {
                        resID++;
                        if (resID == images.length) {
                            resID = 0;
                        }

                        rvMenus.smoothScrollToPosition(resID);
                        Glide.with(this).load(images[resID]).into(imageView);
                        textView.setText(names[resID]);
                        mainTTS();

                    }
                }
                if (y1 < y2) {
                    if (Math.abs(diffx) < Math.abs(diffy)) {

                    }

                } else if (y2 < y1) {
                    if (Math.abs(diffx) < Math.abs(diffy)) {

                    }
                }
            }
        }
        // Returning false reports the event as not consumed.
        return false;
    }
    public void mainTTS() {
        // A rate below the normal 1.0 gives slower speech for young listeners.
        Float speechRate = 0.7f;
        // Chooses between the engine shared through BaseClass and one this screen builds itself.
        if (baseClass.ttsSuccess) {
            AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int volume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
            Log.e("Stream Volume:", " "+ volume);
            // At zero volume nothing is spoken. ADJUST_SAME leaves the level unchanged, and
            // FLAG_SHOW_UI shows the system volume panel.
            if (volume == 0){
                am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
            }else {
                // Speaks through BaseClass's static two-argument method, bypassing this class's
                // tts field and progress bar.
                BaseClass.ConvertTextToSpeech(names[resID],speechRate);
            }

        } else {
            AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int volume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
            Log.e("Stream Volume:", " "+ volume);
            if (volume == 0){
                am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
            }else {
                // The speak button stays hidden while the engine initialises. It is shown again in
                // ConvertTextToSpeech, on an ERROR status or when Arabic is missing.
                progressBar.setVisibility(View.VISIBLE);
                speak.setVisibility(View.GONE);
                // The spinner and speak button changed just above are handed over so the async
                // listener can restore them.
                speakUp(names[resID], speechRate, progressBar, speak);
            }

        }
    }

    public void speakUp(final String text, final Float speechRate, final ProgressBar progressBar, final ImageView speak) {
        // Each call replaces the static tts field. An earlier call's engine is shut down first, so
        // none stays bound and its listener never runs against the newer engine in the field.
        if (tts != null) {
            tts.shutdown();
        }
        // The engine initialises asynchronously; onInit runs later and reads the static field.
        tts = new TextToSpeech(this,
                new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {
                            // Arabic as spoken in the United Arab Emirates.
                            Locale locale = new Locale("ar", "AE");

                            int result = tts.setLanguage(locale);
                            // Missing or unsupported Arabic data restores the speak button and
                            // shows a toast instead of speaking.
                            if (result == TextToSpeech.LANG_MISSING_DATA
                                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                                Log.e("error", "This Language is not supported");
                                progressBar.setVisibility(View.GONE);
                                speak.setVisibility(View.VISIBLE);
                                Toast.makeText(Bathroom.this, "This Language is not supported", Toast.LENGTH_SHORT).show();
                            } else {
                                // This is the only branch that speaks through this screen's
                                // engine.
                                ConvertTextToSpeech(text, speechRate, progressBar, speak);
                            }
                        } else if (status == TextToSpeech.ERROR) {
                            // Initialisation failure takes the same recovery path as an
                            // unsupported language, with a different toast.
                            Log.e("error", "Initilization Failed!");
                            progressBar.setVisibility(View.GONE);
                            speak.setVisibility(View.VISIBLE);
                            Toast.makeText(Bathroom.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Requires tts to be assigned and successfully initialised. QUEUE_FLUSH drops any caption
     * still being spoken. The rate is set before speak is called.
     */
    public static void ConvertTextToSpeech(String text, Float speechRate, ProgressBar progressBar, ImageView speak) {
        // Ends the loading state that mainTTS started before the text is spoken.
        progressBar.setVisibility(View.GONE);
        speak.setVisibility(View.VISIBLE);
        tts.setSpeechRate(speechRate);
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

}
