/*
 * Shows one food at a time on a card, with an Arabic name and a picture taken from two parallel
 * arrays at the shared index resID, and speaks that name aloud. The index moves through the next
 * and previous buttons, horizontal swipes and a local broadcast that carries a position; each move
 * redraws the card and calls mainTTS. mainTTS speaks through the application's engine in BaseClass
 * when its ttsSuccess flag is set. Otherwise speakUp builds an engine for this screen, and its
 * init callback calls ConvertTextToSpeech. onDestroy releases the receiver and the static engine.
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

public class Food extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView rvMenus;
    HorizontalAdaptor adaptor;
    /**
     * Current position in foodNames and foodImages. Every path that changes it wraps it into
     * 0..length-1, and mainTTS reads it to choose the word to speak.
     */
    int resID = 0;
    private TextView textView;
    private ImageView next, prev,speak;
    private ImageView imageView;

    /**
     * The name at index i must belong to the picture at index i of foodImages. Both arrays hold 31
     * entries; growing one without the other would put a name under the wrong picture or index
     * past the end of the shorter array.
     */
    String[] foodNames = {"برجر", "بيتزا", "روتي", "حليب", "عصير", "تشوكلت", "بسكويت", "رغيف الخبز",
    "أرز", "كيك", "حساء","ساندوتش", "لوز", "بيض", "آيس كريم", "شاي", "فرايز", "صب واي", "بوب كورن", "كورد", "ضال",
    "كاري", "دوكلة", "حلويات","جلاب جامون", "جلبي", "باستا", "زبدة", "بسكويت", "سمبوسة", "كريم رول"};

    int[] foodImages = {R.drawable.burger, R.drawable.pizza, R.drawable.roti, R.drawable.milk, R.drawable.juice, R.drawable.choclate,
    R.drawable.cookies, R.drawable.bread, R.drawable.rice,R.drawable.cake, R.drawable.noodles, R.drawable.sandwich, R.drawable.almonds,
    R.drawable.eggs, R.drawable.icecream, R.drawable.tea, R.drawable.fries, R.drawable.subway, R.drawable.popcorn,
    R.drawable.yougurt, R.drawable.dhal, R.drawable.curry, R.drawable.dhokla, R.drawable.sweets,R.drawable.gulabjamun,
                                                        R.drawable.jalebi, R.drawable.pasta, R.drawable.butter, R.drawable.biscuits,
                                                        R.drawable.samosa, R.drawable.roll};

    BaseClass baseClass;
    public ProgressBar progressBar;

    /**
     * Touch points at ACTION_DOWN (x1, y1) and ACTION_UP (x2, y2), kept in fields so the up event
     * can be compared with the earlier down event.
     */
    float x1 = 0, x2 = 0;
    float y1 = 0, y2 = 0;
    float diffx, diffy;
    /**
     * Static so that the static ConvertTextToSpeech and the init callback in speakUp reach the
     * engine that speakUp created last. It is null before the first speakUp and again after
     * onDestroy.
     */
    public static TextToSpeech tts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because init looks up every view by id.
        setContentView(R.layout.activity_body_parts);
        // The receiver moves the card to the position carried by any local broadcast with this
        // action; onDestroy undoes this registration.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("custom-event-name"));


        init();

    }

    private void init() {
        // The cast needs the application object to be a BaseClass; its ttsSuccess flag later picks
        // the speech path.
        baseClass = (BaseClass) getApplicationContext();
        progressBar = findViewById(R.id.pbSpeakUp);
        TextView title = findViewById(R.id.title);
        title.setText("طعام");

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(view -> finish());

        next = findViewById(R.id.img_next);
        prev = findViewById(R.id.img_prev);
        speak = findViewById(R.id.speak);
        next.setOnClickListener(this);
        prev.setOnClickListener(this);
        speak.setOnClickListener(this);

        textView = findViewById(R.id.tvName);
        // The card starts on entry 0, which matches the initial value of resID.
        textView.setText(foodNames[0]);

        imageView = findViewById(R.id.cardimage);
        imageView.setImageResource(foodImages[0]);

        rvMenus = findViewById(R.id.optionsView);
        // Horizontal strip of every food picture, scrolled to keep step with resID.
        rvMenus.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adaptor = new HorizontalAdaptor(foodImages, Food.this);
        rvMenus.setAdapter(adaptor);

        // Speaks the first name one second after setup, through a Handler on the thread that runs
        // onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mainTTS();
            }
        },1000);
    }

    /**
     * Uses the int extra "message" as the new index and redraws the card. The value indexes the
     * arrays directly, so a sender must pass 0..30. Unlike the buttons and swipes, this path does
     * not scroll the strip.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Extract data included in the Intent
            resID = intent.getExtras().getInt("message");
            Log.d("receiver", "Got message: " + resID);
            setUi(resID);
        }
    };

    private void setUi(int position) {
        Glide.with(this).load(foodImages[position]).into(imageView);
        textView.setText(foodNames[position]);
        mainTTS();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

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
    public void onClick(View view) {
        // Next steps forward and wraps past the end: resID 30 becomes 31, which equals the length,
        // so it resets to 0.
        if (view == next) {
            resID++;
            if (resID == foodImages.length)
                resID = 0;
            rvMenus.smoothScrollToPosition(resID);
            Glide.with(this).load(foodImages[resID]).into(imageView);
            textView.setText(foodNames[resID]);
            mainTTS();
        } else if (view == prev) {
            // Previous jumps from 0 to the length so that the pre-decrement lands on the last
            // entry (0 becomes 31, then 30); any other value just steps back one.
            if (resID == 0)
                resID = foodImages.length;
            rvMenus.smoothScrollToPosition(--resID);
            Glide.with(this).load(foodImages[resID]).into(imageView);
            textView.setText(foodNames[resID]);
            mainTTS();
        }else if (view == speak)
            mainTTS();
    }

    @Override
    public boolean onTouchEvent(MotionEvent touchevent) {

        switch (touchevent.getActionMasked()) {
            // when user first touches the screen
            case MotionEvent.ACTION_DOWN: {

                // Records where the finger went down; ACTION_UP measures the swipe from this
                // point.
                x1 = touchevent.getX();
                y1 = touchevent.getY();
                break;
            }
            case MotionEvent.ACTION_UP: {
                x2 = touchevent.getX();
                y2 = touchevent.getY();
                diffx = x2 - x1;
                diffy = y2 - y1;
                // A finger that moved right and more sideways than up or down goes to the previous
                // entry, wrapping as the prev button does. For example, down at (100, 50) and up
                // at (300, 80) give dx 200 and dy 30, so it steps back one.
                if (x1 < x2) {
                    if (Math.abs(diffy) < Math.abs(diffx)) {
                        if (resID == 0)
                            resID = foodImages.length;
                        rvMenus.smoothScrollToPosition(--resID);
                        Glide.with(this).load(foodImages[resID]).into(imageView);
                        textView.setText(foodNames[resID]);
                        mainTTS();
                    }
                }
                // A finger that moved left and mostly sideways advances to the next entry, with
                // the same wrap-around as the next button.
                if (x2 < x1) {
                    if (Math.abs(diffy) < Math.abs(diffx)) {
                        resID++;
                        if (resID == foodImages.length)
                            resID = 0;
                        rvMenus.smoothScrollToPosition(resID);
                        Glide.with(this).load(foodImages[resID]).into(imageView);
                        textView.setText(foodNames[resID]);
                        mainTTS();
                    }
                }
                // A mostly vertical swipe changes nothing. So does a swipe whose dx and dy have
                // equal size, or a tap, because neither horizontal test passes.
                if (y1 < y2) {
                    if (Math.abs(diffx) < Math.abs(diffy)) {
                        // vertical swipe: nothing to do
                    }
                }
                break;
            }

        }
        // Returning false means the event is not reported as consumed.
        return false;
    }

    /**
     * Speaks foodNames[resID] at rate 0.7. When the music stream is at volume 0, it only shows the
     * system volume panel (ADJUST_SAME keeps the level) and says nothing.
     */
    public void mainTTS() {
        // When the application's engine is ready, it speaks right away with no spinner.
        if (baseClass.ttsSuccess) {
            AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            Log.e("Stream Volume:", " " + volume);

            if (volume == 0) {
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
            } else {
                BaseClass.ConvertTextToSpeech(foodNames[resID], 0.7f);
            }
        } else {
            AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            Log.e("Stream Volume:", " " + volume);

            if (volume == 0) {
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
            } else {
                // The spinner replaces the speak button while a new engine starts. The
                // unsupported-language, success and ERROR branches of onInit each put the button
                // back.
                progressBar.setVisibility(View.VISIBLE);
                speak.setVisibility(View.GONE);
                speakUp(foodNames[resID], 0.7f, progressBar, speak);
            }
        }
    }

    public void speakUp(String text, Float speechRate, ProgressBar progressBar, ImageView speak) {
        // An earlier call's engine is shut down before it is replaced, so none stays bound and
        // its listener never runs against the newer engine in the static field.
        if (tts != null) {
            tts.shutdown();
        }
        // The engine starts asynchronously: onInit runs later, sets Arabic (UAE) as the language,
        // and only then speaks the text.
        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    Locale locale = new Locale("ar", "AE");
                    int result = tts.setLanguage(locale);
                    // If the Arabic voice data is missing or unsupported, the button comes back
                    // and a toast appears, and nothing is spoken.
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("error", "This Language is not supported");
                        progressBar.setVisibility(View.GONE);
                        speak.setVisibility(View.VISIBLE);
                        Toast.makeText(Food.this, "This Language is not supported", Toast.LENGTH_SHORT).show();
                    } else {
                        ConvertTextToSpeech(text, speechRate, progressBar, speak);
                    }
                } else if (status == TextToSpeech.ERROR) {
                    Log.e("error", "Initilization Failed!");
                    progressBar.setVisibility(View.GONE);
                    speak.setVisibility(View.VISIBLE);
                    Toast.makeText(Food.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Needs tts to hold an initialised engine; in this file it is called only from the success
     * branch of onInit in speakUp. QUEUE_FLUSH drops any speech still queued, so quick taps speak
     * only the latest name.
     */
    public static void ConvertTextToSpeech(String text, Float speechRate, ProgressBar progressBar, ImageView speak) {
        progressBar.setVisibility(View.GONE);
        speak.setVisibility(View.VISIBLE);
        tts.setSpeechRate(speechRate);
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    /**
     * Changes in pointer capture are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
