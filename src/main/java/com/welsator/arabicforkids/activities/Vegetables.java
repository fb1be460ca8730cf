/*
 * Shows one vegetable at a time as a picture with its Arabic name and reads the name aloud. Next
 * and previous buttons, horizontal swipes and a local broadcast carrying an index all move through
 * the list. Each path writes the shared index resID, which selects matching entries in the
 * parallel name and image arrays, then redraws the card and calls mainTTS. mainTTS routes speech
 * either to the application's static method or to this screen's own engine. That engine is created
 * by speakUp and spoken through from its asynchronous init callback, and it is shut down in
 * onDestroy.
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

public class Vegetables extends AppCompatActivity implements View.OnClickListener{
    private ImageView imageView, next, prev, speak;
    private TextView textView;
    private RecyclerView rvMenus;
    HorizontalAdaptor adaptor;
    BaseClass baseClass;
    /**
     * Only speakUp assigns it, and the static ConvertTextToSpeech depends on it; it is null until
     * the first local speech request and again after onDestroy.
     */
    public static TextToSpeech tts;
    public ProgressBar progressBar;
    /**
     * Index shared by every navigation path; it must stay between 0 and the arrays' length minus
     * one, since each use indexes both arrays without checking.
     */
    int resID = 0;
    /**
     * Gesture endpoints: ACTION_DOWN fills x1 and y1, ACTION_UP fills x2 and y2, and the two calls
     * share them through these fields.
     */
    float x1 = 0.0f;
    float x2 = 0.0f;
    float y1 = 0.0f;
    float y2 = 0.0f;
    float diffx, diffy;
    /**
     * Paired by position with vegetableImages; the wrap tests measure vegetableImages but index
     * this array too, so adding an item means adding it to both at the same position.
     */
    String[] vegetableNames = new String[]{"الفليفلة", "جذور الشمندر", "القرع المر", "زجاجة القرع",
    "برينجال", "بروكلي", "كرنب", "جزرة", "قرنبيط", "الفلفل الحار", "كسبرة", "الذرة", "الخيار",
    "الثوم", "البازلاء الخضراء", "ليدي فينجر", "الليمون", "الحلبة", "البصل", "البطاطس",
    "القرع", "ريدجورد", "السبانخ", "طماطم", "يام", "فجل"};
    /**
     * Also given to HorizontalAdaptor, so the thumbnail strip shows these pictures in the card's
     * order.
     */
    int[] vegetableImages = new int[]{R.drawable.vegecapsicum, R.drawable.vegebeetroot, R.drawable.vegebittergourd,
    R.drawable.vegebottlegourd, R.drawable.vegebrinjal, R.drawable.brocolli, R.drawable.vegecabbage,
    R.drawable.vegecarrot, R.drawable.vegecauliflower, R.drawable.vegechilli, R.drawable.vegecoriander,
    R.drawable.vegecorn, R.drawable.vegecucumber, R.drawable.vegegarlic, R.drawable.vegepeas,
    R.drawable.vegeladyfinger, R.drawable.vegelemon, R.drawable.vegefenugreek, R.drawable.vegeonion,
    R.drawable.vegepatato, R.drawable.vegepumpkin, R.drawable.vegeridge, R.drawable.vegespinach,
    R.drawable.vegetomato, R.drawable.vegeyam, R.drawable.vegeradish};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_parts);
        // Listens only on the app-local bus; the matching unregister is in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("custom-event-name"));

        init();
    }

    private void init() {
        baseClass = (BaseClass) getApplicationContext();
        progressBar = findViewById(R.id.pbSpeakUp);
        // custom actionbar
        TextView title = findViewById(R.id.title);
        ImageView back = findViewById(R.id.back);
        title.setText("خضروات");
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
        // The first card is set directly without Glide and without speech; the delayed call below
        // speaks it.
        textView.setText(vegetableNames[0]);

        imageView = findViewById(R.id.cardimage);
        imageView.setImageResource(vegetableImages[0]);

        rvMenus = findViewById(R.id.optionsView);
        rvMenus.setLayoutManager(new LinearLayoutManager(Vegetables.this, RecyclerView.HORIZONTAL, false));
        adaptor = new HorizontalAdaptor(vegetableImages, Vegetables.this);
        rvMenus.setAdapter(adaptor);



        // Gives the first spoken name a one-second delay after the views are ready; the Handler
        // runs it on the thread that called onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mainTTS();
            }
        }, 1000);
    }

    /**
     * Serves only the broadcast receiver and leaves the thumbnail strip where it is, unlike the
     * buttons and swipes, which scroll it.
     */
    private void setUi(int resId) {
        Glide.with(Vegetables.this).load(vegetableImages[resId]).into(imageView);
        textView.setText(vegetableNames[resId]);
        mainTTS();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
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

    // Our handler for received Intents. This will be called whenever an Intent
// with an action named "custom-event-name" is broadcasted.
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Get extra data included in the Intent
            resID = intent.getExtras().getInt("message");
            Log.d("receiver", "Got message: " + resID);
            setUi(resID);
        }
    };

    @Override
    public void onClick(View v) {
        if (v == next) {
            // With 26 vegetables, index 25 becomes 26, equals the length and wraps to 0.
            resID++;
            if (resID == vegetableImages.length) {
                resID = 0;
            }
            // Keeps the thumbnail strip showing the current card.
            rvMenus.smoothScrollToPosition(resID);
            Glide.with(Vegetables.this).load(vegetableImages[resID]).into(imageView);
            textView.setText(vegetableNames[resID]);
            mainTTS();
        } else if (v == prev) {
            // Raising 0 to the length first lets the decrement below land on 25, the last
            // vegetable, instead of -1.
            if (resID == 0) {
                resID = vegetableImages.length;
            }
            resID--;
            rvMenus.smoothScrollToPosition(resID);
            Glide.with(Vegetables.this).load(vegetableImages[resID]).into(imageView);
            textView.setText(vegetableNames[resID]);
            mainTTS();
        } else if (v == speak) {
            mainTTS();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent touchEvent) {
        // Only touches left unconsumed by the child views arrive here, so swipes work on the
        // screen's free areas.
        switch (touchEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                x1 = touchEvent.getX();
                y1 = touchEvent.getY();
                break;

            case MotionEvent.ACTION_UP:
                x2 = touchEvent.getX();
                y2 = touchEvent.getY();
                diffx = x2 - x1;
                diffy = y2 - y1;

                // A rightward drag that is mostly horizontal moves back one item. Example: down at
                // (400, 300), up at (150, 320) fails this test (x1 > x2), while the reverse drag
                // passes with diffx 250 and diffy 20; the break stops the left-swipe test from
                // also firing.
                if (x1 < x2) {
                    if (Math.abs(diffy) < Math.abs(diffx)) {
                        resID = resID == 0 ? vegetableImages.length : resID;
                        resID--;
                        rvMenus.smoothScrollToPosition(resID);
                        Glide.with(Vegetables.this).load(vegetableImages[resID]).into(imageView);
                        textView.setText(vegetableNames[resID]);
                        mainTTS();
                        break;
                    }
                }

                // A leftward, mostly horizontal drag moves forward with the same wrap as the next
                // button; when the two distances are equal, including a plain tap, neither test
                // passes.
                if (x2 < x1) {
                    if (Math.abs(diffy) < Math.abs(diffx)) {
                        resID++;
                        if (resID == vegetableImages.length) {
                            resID = 0;
                        }
                        rvMenus.smoothScrollToPosition(resID);
                        Glide.with(Vegetables.this).load(vegetableImages[resID]).into(imageView);
                        textView.setText(vegetableNames[resID]);
                        mainTTS();
                        break;
                    }
                }

                if (y1 < y2) {
                    if (Math.abs(diffy) > Math.abs(diffx)) {

                    }
                }

        }
        return false;
    }

    /**
     * Speech runs at 0.7 against the normal 1.0. With the music stream at 0, the ADJUST_SAME call
     * changes nothing and only shows the system volume panel, so the child sees why no sound
     * plays. Otherwise ttsSuccess on the application object chooses between the application's
     * method and this screen's engine.
     */
    public void mainTTS() {
        Float rate = 0.7f;
        if (baseClass.ttsSuccess) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            Log.e("Stream Volume:", " " + volume);
            if (volume == 0) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
            } else {
                BaseClass.ConvertTextToSpeech(vegetableNames[resID], rate);
            }
        } else {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            Log.e("Stream Volume:", " " + volume);
            if (volume == 0) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
            } else {
                // The spinner replaces the speak button while the engine starts; the init callback
                // swaps them back on every SUCCESS or ERROR outcome.
                progressBar.setVisibility(View.VISIBLE);
                speak.setVisibility(View.GONE);
                speakUp(vegetableNames[resID], rate, progressBar, speak);
            }
        }
    }

    public void speakUp(final String text, final Float rate, final ProgressBar progressBar, final ImageView speak) {
        // An earlier call's engine is shut down before it is replaced, so none stays bound and
        // its listener never runs against the newer engine in the static field.
        if (tts != null) {
            tts.shutdown();
        }
        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // By the time this callback runs the constructor has returned and tts points at
                // this engine. If the ar-AE voice data is missing or unsupported, a toast is shown
                // instead of speech.
                if (status == TextToSpeech.SUCCESS) {
                    Locale locale = new Locale("ar", "AE");
                    int result = tts.setLanguage(locale);

                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("error", "This Language is not supported");
                        progressBar.setVisibility(View.GONE);
                        speak.setVisibility(View.VISIBLE);
                        Toast.makeText(Vegetables.this, "This Language is not supported", Toast.LENGTH_SHORT).show();
                    } else {
                        ConvertTextToSpeech(text, rate, progressBar, speak);
                    }
                } else if (status == TextToSpeech.ERROR) {
                    Log.e("error", "Initilization Failed!");
                    progressBar.setVisibility(View.GONE);
                    speak.setVisibility(View.VISIBLE);
                    Toast.makeText(Vegetables.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Must only run after the static engine initialised. QUEUE_FLUSH cuts off any name still being
     * read, so rapid taps speak just the newest vegetable.
     */
    public static void ConvertTextToSpeech(String text, Float rate, ProgressBar progressBar, ImageView speak) {
        progressBar.setVisibility(View.GONE);
        speak.setVisibility(View.VISIBLE);
        tts.setSpeechRate(rate);
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }
}
