/*
 * Shows a carousel of clothing pictures with their Arabic names, steered by one current index,
 * resID. The next and previous buttons, horizontal swipes and a local broadcast carrying a
 * position all change that index, wrap it at both ends, refresh the picture and caption, then call
 * mainTTS. mainTTS checks the music volume. It then either speaks through the application-wide
 * helper in BaseClass or starts a screen-owned TextToSpeech in speakUp, whose init callback sets
 * Arabic and speaks through the static ConvertTextToSpeech. onDestroy unregisters the receiver and
 * releases the screen's engine.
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
 * Serves as the click listener for the next, previous and speak buttons, told apart in onClick by
 * view reference.
 */
public class Clothes extends AppCompatActivity implements View.OnClickListener {

    private TextView textView;
    private ImageView imageView;
    private RecyclerView rvMenus;
    /**
     * Current position into clothNames and clothImages. It starts at 0, matching the first item
     * drawn in init, and every path keeps it between 0 and clothImages.length - 1.
     */
    int resID;
    BaseClass baseClass;
    private ImageView speak, next, prev;
    HorizontalAdaptor adaptor;
    public ProgressBar progressBar;
    /**
     * Static so the static ConvertTextToSpeech can use it. It is set only by speakUp and nulled in
     * onDestroy.
     */
    public static TextToSpeech tts;
    /**
     * Start point of a touch, kept across calls so the release in onTouchEvent can measure the
     * drag.
     */
    float x1 = 0;
    float x2 = 0;
    float y1 = 0;
    float y2 = 0;
    float diffx, diffy;
    /**
     * Captions in display order and the text sent to speech. Entry i belongs with clothImages[i],
     * so the 19 names and 19 pictures must change together.
     */
    String[] clothNames = {"قميص",

            "سترة",
            "تي شيرت", "منديل",
            "قبعة",
            "سروال",
            "سراويل", "قفازات", "جوارب", "سترة",
            "تنورة", "فص", "الوشاح", "معطف", "سترة او قفاز او لاعب قفز", "الأحذية", "التمهيد طويل", "كعب", "صندل"};

    /**
     * Pictures in the same order as clothNames; the thumbnail strip is also built from this array.
     */
    int[] clothImages = {R.drawable.shirt,
            R.drawable.vest,
            R.drawable.tshirt, R.drawable.handker, R.drawable.hate,
            R.drawable.trouser, R.drawable.jeanspent,
            R.drawable.gloves, R.drawable.sockes, R.drawable.sweater, R.drawable.skirt,
            R.drawable.frok, R.drawable.scarf, R.drawable.coat, R.drawable.jumper, R.drawable.shoes,
            R.drawable.longboot, R.drawable.hel, R.drawable.sandal};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates activity_body_parts, so this screen uses the same view ids as BodyParts and
        // only the title and data differ.
        setContentView(R.layout.activity_body_parts);
        // Broadcasts with this action move the carousel to the position they carry, from before
        // init until onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("custom-event-name"));
        init();

    }

    private void init() {
        // The app-wide BaseClass instance; its ttsSuccess flag picks the speech path in mainTTS.
        baseClass = (BaseClass) getApplicationContext();
        progressBar = findViewById(R.id.pbSpeakUp);
        TextView title = findViewById(R.id.title);
        title.setText("ملابس");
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
        // The first item is drawn directly and agrees with resID's starting value of 0.
        textView.setText(clothNames[0]);
        imageView = findViewById(R.id.cardimage);
        imageView.setImageResource(clothImages[0]);
        rvMenus = findViewById(R.id.optionsView);
        rvMenus.setLayoutManager(new LinearLayoutManager(Clothes.this, LinearLayoutManager.HORIZONTAL, false));
        // Passing clothImages keeps the strip's positions aligned with resID for
        // smoothScrollToPosition.
        adaptor = new HorizontalAdaptor(clothImages, this);
        rvMenus.setAdapter(adaptor);
        /*Calling to SpeakUP method*/
        new Handler().postDelayed(new Runnable() {
            // Speaks the first name one second after the screen is set up.
            @Override
            public void run() {
                mainTTS();
            }
        }, 1000);


    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        // The "message" int extra is taken as the new current index before the UI is refreshed.
        @Override
        public void onReceive(Context context, Intent intent) {
            // Get extra data included in the Intent

            resID = intent.getExtras().getInt("message");
            Log.d("receiver", "Got message: " + resID);
            setUi(resID);
        }
    };

    /**
     * Swaps the picture through Glide, updates the caption and speaks it, without scrolling the
     * strip.
     */
    private void setUi(int position) {
        Glide.with(this).load(clothImages[position]).into(imageView);
        textView.setText(clothNames[position]);
        mainTTS();
    }

    /*Handles the tool bar's home button*/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Closes the screen on the toolbar's home arrow and passes other items to the superclass.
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

        // Next wraps: with 19 items, index 18 becomes 19, equals the length and resets to 0.
        if (v == next) {
            resID = resID + 1;
            if (resID == clothImages.length) {
                resID = 0;
            }
            rvMenus.smoothScrollToPosition(resID);
            Glide.with(this).load(clothImages[resID]).into(imageView);
            textView.setText(clothNames[resID]);
            /*Calling to SpeakUP method*/
            mainTTS();

        } else if (v == prev) {
            // Previous wraps the other way: 0 is lifted to 19 so the decrement yields 18, the last
            // item.
            if (resID == 0) {
                resID = clothImages.length;
            }
            resID = resID - 1;
            rvMenus.smoothScrollToPosition(resID);
            Glide.with(this).load(clothImages[resID]).into(imageView);
            textView.setText(clothNames[resID]);
            /*Calling to SpeakUP method*/
            mainTTS();

        } else if (v == speak) {

            /*Calling to SpeakUP method*/
            mainTTS();
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent touchevent) {

        // Only the down and up actions are handled; moves in between are ignored.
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


                // Rightward drag with a larger horizontal than vertical distance shows the
                // previous item. For example, x from 50 to 250 and y from 300 to 320 gives diffx
                // 200 and diffy 20, which qualifies.
                if (x1 < x2) {
                    if (Math.abs(diffy) < Math.abs(diffx)) {
                        if (resID == 0) {
                            resID = clothImages.length;
                        }

                        resID = resID - 1;
                        rvMenus.smoothScrollToPosition(resID);
                        Glide.with(this).load(clothImages[resID]).into(imageView);
                        textView.setText(clothNames[resID]);
                        /*Calling to SpeakUP method*/
                        mainTTS();
                    }
                }
                // Leftward drag that is mostly horizontal shows the next item, wrapping past the
                // end to 0.
                if (x2 < x1) {
                    if (Math.abs(diffy) < Math.abs(diffx)) {
                        resID = resID + 1;
                        if (resID == clothImages.length) {
                            resID = 0;
                        }
                        rvMenus.smoothScrollToPosition(resID);
                        Glide.with(this).load(clothImages[resID]).into(imageView);
                        textView.setText(clothNames[resID]);
                        /*Calling to SpeakUP method*/
                        mainTTS();

                    }
                }
                // A downward drag is recognised here but has no effect.
                if (y1 < y2) {
                    if (Math.abs(diffx) < Math.abs(diffy)) {
//Down Swipe
                    }
                }

                break;


        }
        // The event is reported as not consumed in every case.
        return false;
    }



    /*Speak Up method*/
    public void mainTTS() {
        // At zero music volume the stream is raised one step and shown in the system panel instead
        // of speaking; otherwise the current name is spoken at rate 0.7.
        if (baseClass.ttsSuccess) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            Log.e("Stream Volume:", " " + volume);
            if (volume == 0) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            } else {
                BaseClass.ConvertTextToSpeech(clothNames[resID], 0.7f);
            }
        } else {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            Log.e("Stream Volume:", " " + volume);
            if (volume == 0) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            } else {
                // Hides the speak button behind a spinner until the engine's init callback either
                // speaks or reports a failure.
                progressBar.setVisibility(View.VISIBLE);
                speak.setVisibility(View.GONE);
                speakUp(clothNames[resID], 0.7f, progressBar, speak);
            }
        }

    }
    /*Speak Up method*/
    public void speakUp(final String text, final Float speedRate, final ProgressBar progressBar, final ImageView speak) {
        // Replaces the static tts field on every call.
        // An earlier call's engine is shut down before it is replaced, so none stays bound and
        // its listener never runs against the newer engine in the static field.
        if (tts != null) {
            tts.shutdown();
        }
        // Engine creation is asynchronous; nothing is spoken until onInit reports a status.
        tts = new TextToSpeech(Clothes.this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // The language is set only after a successful init. Missing data or no support
                    // ends in a toast instead of speech.
                    Locale locale = new Locale("ar", "AE");
                    int result = tts.setLanguage(locale);
                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("error", "This Language is not supported");
                        progressBar.setVisibility(View.GONE);
                        speak.setVisibility(View.VISIBLE);
                        Toast.makeText(Clothes.this, "This Language is not supported", Toast.LENGTH_SHORT).show();
                    } else {
                        // Speaks the name and rate that were passed to speakUp.
                        ConvertTextToSpeech(text, speedRate, progressBar, speak);

                    }
                } else if (status == TextToSpeech.ERROR) {
                    // On an init error the button reappears and a toast asks the user to try
                    // again.
                    Log.e("error", "Initilization Failed!");
                    progressBar.setVisibility(View.GONE);
                    speak.setVisibility(View.VISIBLE);
                    Toast.makeText(Clothes.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                }


            }
        });
    }

    /*Hides the progress bar, shows the speak button and speaks the text*/
    public static void ConvertTextToSpeech(String text, Float speedRate, ProgressBar progressBar, ImageView speak) {

        // Restores the speak button and speaks through the static tts, flushing any earlier
        // utterance.
        progressBar.setVisibility(View.GONE);
        speak.setVisibility(View.VISIBLE);
        tts.setSpeechRate(speedRate);
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }


    /**
     * Empty handler; pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
