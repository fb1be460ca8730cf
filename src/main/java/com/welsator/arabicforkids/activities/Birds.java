/*
 * Shows a carousel of bird pictures with Arabic names and speaks the current name aloud. resID
 * selects a matching entry in birdImages and birdNames. The next and prev buttons, horizontal
 * swipes and local broadcasts carrying an index each move it, then call mainTTS. mainTTS uses the
 * application-wide engine in BaseClass when it reports success, or else speakUp builds an engine
 * held in this class's static tts field, whose init listener calls ConvertTextToSpeech. The
 * broadcast receiver registered in onCreate and the local engine are both released in onDestroy.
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

public class Birds extends AppCompatActivity implements View.OnClickListener {

    private ImageView next, prev;
    private TextView textView;
    private ImageView imageView;
    private ImageView speak;
    public ProgressBar progressBar;
    private RecyclerView rvMenus;
    BaseClass baseClass;
    /**
     * Touch start and end points; only their horizontal and vertical differences are used, to
     * recognise swipes.
     */
    float x1 = 0, x2 = 0, y1 = 0, y2 = 0, diffx, diffy;

    /**
     * Index into both bird arrays, from 0 to 14. The field default 0 matches the entry that init
     * shows first.
     */
    int resID;
    /**
     * One static engine for this class, reachable from the static ConvertTextToSpeech and from the
     * init listener.
     */
    public static TextToSpeech tts;
    /**
     * Fifteen names, index-aligned with birdImages; each one is shown as the caption and passed to
     * the speech engine.
     */
    String[] birdNames = {"كوكتيل", "دستق", "حمامة", "بطة", "كيوي", "بيليكان", "دجاجة", "البومة", "الببغاء", "النحل الأخضر آكل", "حمامة", "البطريق", "عصفور", "طواق", "ديك رومى"};
    /**
     * Fifteen images in the same order as birdNames. The adaptor receives this array, and the
     * strip is scrolled by resID.
     */
    int[] birdImages = {
            (R.drawable.cocktail),
            (R.drawable.ddeadlock),
            (R.drawable.dove),
            (R.drawable.duck),
            (R.drawable.birdkiwi),
            (R.drawable.helican),
            (R.drawable.hen),
            (R.drawable.owl),
            (R.drawable.parrort),
            (R.drawable.greenbee),
            (R.drawable.peigon),
            (R.drawable.penguin),
            (R.drawable.sparrow),
            (R.drawable.toucan),
            (R.drawable.turkey),

    };

    HorizontalAdaptor adaptor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the activity_body_parts layout, which supplies every view ID used below.
        setContentView(R.layout.activity_body_parts);
        // Listens for local broadcasts with action "custom-event-name"; onDestroy removes this
        // registration.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("custom-event-name"));

        init();
    }

    private void init() {
        // The application object must be a BaseClass; its ttsSuccess flag steers mainTTS.
        baseClass = (BaseClass) getApplicationContext();
        progressBar = findViewById(R.id.pbSpeakUp);
        TextView texts = findViewById(R.id.title);
        ImageView back = findViewById(R.id.back);
        texts.setText("الطيور");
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
        textView.setText(birdNames[0]);

        imageView = findViewById(R.id.cardimage);
        // Entry 0 is set directly. Later entries load through Glide.
        imageView.setImageResource(birdImages[0]);


        rvMenus = findViewById(R.id.optionsView);
        rvMenus.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        adaptor = new HorizontalAdaptor(birdImages, this);

        rvMenus.setAdapter(adaptor);
        // Speaks the first bird name about one second after setup, on the main thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                mainTTS();
            }
        }, 1000);

    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // The int extra "message" is used directly as the new index; if the key is missing,
            // Bundle.getInt gives 0.
            resID = intent.getExtras().getInt("message");
            Log.d("receiver", "Got message: " + resID);
            // Updates picture, caption and speech without scrolling the strip.
            setUi(resID);

        }
    };

    /**
     * The argument equals the field just set by the receiver; mainTTS reads the field.
     */
    private void setUi(int resID) {
        Glide.with(this).load(birdImages[resID]).into(imageView);
        textView.setText(birdNames[resID]);
        mainTTS();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button finishes the activity.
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
        // Next wraps past the end: at 14 the increment gives 15, which equals birdImages.length,
        // so the index becomes 0.
        if (v == next) {
            resID++;
            if (resID == birdImages.length) {
                resID = 0;
            }
            rvMenus.smoothScrollToPosition(resID);
            Glide.with(this).load(birdImages[resID]).into(imageView);
            textView.setText(birdNames[resID]);
            mainTTS();

        } else if (v == prev) {
            // Prev wraps before the start: 0 is first set to 15, then decremented to 14.
            if (resID == 0) {
                resID = birdImages.length;
            }
            resID--;
            // Scrolls the strip so the selected thumbnail is visible.
            rvMenus.smoothScrollToPosition(resID);
            Glide.with(this).load(birdImages[resID]).into(imageView);
            textView.setText(birdNames[resID]);
            mainTTS();

        } else if (v == speak) {
            // Repeats the current name without changing the entry.
            mainTTS();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent touchevent) {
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
                // A rightward swipe shows the previous bird, but only if |diffx| exceeds |diffy|.
                // Example: from (50,100) to (250,140), diffx is 200 and diffy is 40, so the
                // previous bird is shown.
                if (x1 < x2) {
                    if (Math.abs(diffy) < Math.abs(diffx)) {
                        if (resID == 0) {
                            resID = birdImages.length;
                        }

                        resID--;
                        rvMenus.smoothScrollToPosition(resID);
                        Glide.with(this).load(birdImages[resID]).into(imageView);
                        textView.setText(birdNames[resID]);
                        mainTTS();

                    }

                } else if (x2 < x1) {
                    // A leftward, mainly horizontal swipe advances, wrapping to 0 after the last
                    // bird.
                    if (Math.abs(diffy) < Math.abs(diffx)) {
                        resID++;
                        if (resID == birdImages.length) {
                            resID = 0;
                        }

                        rvMenus.smoothScrollToPosition(resID);
                        Glide.with(this).load(birdImages[resID]).into(imageView);
                        textView.setText(birdNames[resID]);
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
        // The event is reported as not consumed.
        return false;
    }


    public void mainTTS() {
        // Slower than the engine's normal rate of 1.0.
        Float speechRate = 0.7f;
        if (baseClass.ttsSuccess) {
            AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int volume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
            Log.e("Stream Volume:", " "+ volume);
            // With the music stream muted, nothing is spoken; the system volume panel is shown at
            // the unchanged level.
            if (volume == 0){
                am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
            }else {
                // Delegates to BaseClass's static speech method, which does not touch this
                // screen's progress bar.
                BaseClass.ConvertTextToSpeech(birdNames[resID],speechRate);
            }

        } else {
            AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int volume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
            Log.e("Stream Volume:", " "+ volume);
            if (volume == 0){
               am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
            }else {
                // Shows a loading state while the new engine initialises. ConvertTextToSpeech ends
                // it, and so do the error and missing-language branches.
                progressBar.setVisibility(View.VISIBLE);
                speak.setVisibility(View.GONE);
                speakUp(birdNames[resID], speechRate, progressBar, speak);
            }

        }
    }

    public void speakUp(final String text, final Float speechRate, final ProgressBar progressBar, final ImageView speak) {
        // Builds a fresh engine per call and stores it in the static field read by the listener
        // and ConvertTextToSpeech.
        // An earlier call's engine is shut down before it is replaced, so none stays bound and
        // its listener never runs against the newer engine in the static field.
        if (tts != null) {
            tts.shutdown();
        }
        // Initialisation completes later on a callback, which reads the engine back through the
        // static field.
        tts = new TextToSpeech(this,
                new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {
                            // Requests Arabic for the United Arab Emirates.
                            Locale locale = new Locale("ar", "AE");

                            int result = tts.setLanguage(locale);
                            // Either status means Arabic cannot be spoken, so the button comes
                            // back and the user sees a toast.
                            if (result == TextToSpeech.LANG_MISSING_DATA
                                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                                Log.e("error", "This Language is not supported");
                                progressBar.setVisibility(View.GONE);
                                speak.setVisibility(View.VISIBLE);
                                Toast.makeText(Birds.this, "This Language is not supported", Toast.LENGTH_SHORT).show();
                            } else {
                                // Speaks only after the language has been accepted.
                                ConvertTextToSpeech(text, speechRate, progressBar, speak);
                            }
                        } else if (status == TextToSpeech.ERROR) {
                            // A failed initialisation restores the speak button and asks the user
                            // to try again.
                            Log.e("error", "Initilization Failed!");
                            progressBar.setVisibility(View.GONE);
                            speak.setVisibility(View.VISIBLE);
                            Toast.makeText(Birds.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Valid only after tts has initialised successfully. It clears the loading state, applies the
     * rate, then speaks, and QUEUE_FLUSH drops any name still being spoken.
     */
    public static void ConvertTextToSpeech(String text, Float speechRate, ProgressBar progressBar, ImageView speak) {
        progressBar.setVisibility(View.GONE);
        speak.setVisibility(View.VISIBLE);
        tts.setSpeechRate(speechRate);
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

}
