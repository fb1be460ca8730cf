/*
 * Shows one month at a time, its name and picture, above a horizontal strip of all twelve month
 * pictures, and speaks the current name aloud. The index resID is shared by every way of changing
 * month. The next and prev buttons and horizontal swipes wrap it around the twelve entries, while
 * a local broadcast named "custom-event-name" sets it directly from its "message" extra. Speech
 * goes through the application-wide engine when baseClass reports it ready. Otherwise speakUp
 * builds this screen's own engine in the static tts field, which onDestroy shuts down along with
 * the receiver registration made in onCreate.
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

public class Months extends AppCompatActivity implements View.OnClickListener {
    private TextView textView;
    private ImageView imageView;
    private ImageView next;
    private ImageView prev;
    private ImageView speak;
    private RecyclerView rvMenus;
    HorizontalAdaptor adaptor;
    public ProgressBar progressBar;
    /**
     * Engine owned by this screen only, created on demand by speakUp and separate from the engine
     * in BaseClass.
     */
    public static TextToSpeech tts;
    BaseClass baseClass;

    /**
     * Touch position recorded on ACTION_DOWN and compared with the ACTION_UP position to detect a
     * swipe.
     */
    float x1 = 0, x2 = 0;
    float y1 = 0, y2 = 0;
    float diffx, diffy;
    /**
     * Current month index, 0 to 11, read at the same position in monthNames and monthImages. It
     * starts at 0 to match the card that init shows.
     */
    int resID;

    String[] monthNames = {"يناير", "فبراير", "مارس", "أبريل", "مايو", "يونيو", "يوليو", "أغسطس", "سبتمبر",
            "أكتوبر", "نوفمبر", "ديسمبر"};
    int[] monthImages = {R.drawable.jan, R.drawable.feb, R.drawable.mar, R.drawable.apr,
        R.drawable.may, R.drawable.jun, R.drawable.jul, R.drawable.aug, R.drawable.sep,
        R.drawable.oct, R.drawable.nov, R.drawable.dec
    };

    /**
     * Jumps straight to the month whose index arrives in the "message" extra. The value must lie
     * in 0 to 11, and unlike the buttons and swipes, this path does not scroll the strip.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            resID = intent.getExtras().getInt("message");
            Log.d("receiver", "Got message: " + resID);
            setUi(resID);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_parts);

        // Paired with the unregisterReceiver call in onDestroy, so the receiver lives as long as
        // the activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("custom-event-name"));
                
        init();
    }

    private void init() {
        baseClass = (BaseClass) getApplicationContext();
        progressBar = findViewById(R.id.pbSpeakUp);
        TextView tv = findViewById(R.id.title);
        tv.setText("أشهر السنة");
        ImageView img = findViewById(R.id.back);
        img.setOnClickListener(new View.OnClickListener() {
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
        textView.setText(monthNames[0]);
        imageView = findViewById(R.id.cardimage);
        imageView.setImageResource(monthImages[0]);

        rvMenus = findViewById(R.id.optionsView);
        rvMenus.setLayoutManager(new LinearLayoutManager(Months.this, LinearLayoutManager.HORIZONTAL, false));
        // The strip receives the same image array, so its positions line up with resID when it is
        // scrolled.
        adaptor = new HorizontalAdaptor(monthImages, Months.this);
        rvMenus.setAdapter(adaptor);

        // The first month is spoken one second after setup rather than at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mainTTS();
            }
        }, 1000);
    }

    /**
     * Shows and speaks the month at id. The image is loaded through Glide here, whereas init sets
     * the first image directly.
     */
    private void setUi(int id){
        Glide.with(Months.this).load(monthImages[id]).into(imageView);
        textView.setText(monthNames[id]);
        mainTTS();
    }

    /**
     * The toolbar home item closes the screen, as the back image does.
     */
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
        if (view == next) {
            // Wraps forward: from 11 the increment gives 12, which equals the length, so resID
            // becomes 0.
            if (++resID == monthImages.length) resID = 0;
            rvMenus.smoothScrollToPosition(resID);
            Glide.with(Months.this).load(monthImages[resID]).into(imageView);
            textView.setText(monthNames[resID]);
            mainTTS();
        } else if (view == prev) {
            // Wraps backward: at 0 resID is set to 12, and the pre-decrement on the next line
            // brings it to 11 before any array read.
            if (resID == 0) resID = monthImages.length ;
            rvMenus.smoothScrollToPosition(--resID);
            Glide.with(Months.this).load(monthImages[resID]).into(imageView);
            textView.setText(monthNames[resID]);
            mainTTS();

        } else if (view == speak) {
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
                diffx = x2 - x1;
                diffy = y2 - y1;

                //if left to right sweep event on screen
                if (x1 < x2 && java.lang.Math.abs(diffy) < java.lang.Math.abs(diffx)) {
                    if (resID == 0) resID = monthImages.length ;
                    rvMenus.smoothScrollToPosition(--resID);
                    Glide.with(Months.this).load(monthImages[resID]).into(imageView);
                    textView.setText(monthNames[resID]);
                    mainTTS();
                }

                // if right to left sweep event on screen
                if (x2 < x1 && java.lang.Math.abs(diffy) < java.lang.Math.abs(diffx)) {
                    if (++resID == monthImages.length) resID = 0;
                    rvMenus.smoothScrollToPosition(resID);
                    Glide.with(Months.this).load(monthImages[resID]).into(imageView);
                    textView.setText(monthNames[resID]);
                    mainTTS();
                }
                // up to down sweeps are not handled
                if (y1 < y2 && java.lang.Math.abs(diffx) < java.lang.Math.abs(diffy)) {
                }
                break;
            }
        }
        // Returning false reports each touch as not consumed by this handler.
        return false;
    }

    /**
     * Checks the media volume before speaking. At 0 it shows the volume panel with ADJUST_SAME,
     * which leaves the level unchanged, and speaks nothing. Otherwise it uses the shared engine
     * when that is ready, or shows the progress bar and hides the speak button while speakUp
     * starts this screen's engine.
     */
    public void mainTTS() {
        if (baseClass.ttsSuccess) {
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            int mediaVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            Log.e("Stream Volume:", " " + mediaVolume);
            if (mediaVolume == 0) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
            } else {
                BaseClass.ConvertTextToSpeech(monthNames[resID], 0.7f);
            }
        } else {
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            int mediaVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            Log.e("Stream Volume:", " " + mediaVolume);
            if (mediaVolume == 0) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                speak.setVisibility(View.GONE);
                speakUp(monthNames[resID], 0.7f, progressBar, speak);
            }
        }
    }

    /**
     * Starts a fresh engine on every call, and speech happens only inside onInit, after the engine
     * reports SUCCESS and accepts the ar-AE locale. On ERROR or an unsupported locale, it hides
     * the progress bar, restores the speak button and shows a toast, putting back the controls
     * that mainTTS swapped.
     */
    public void speakUp(final String text, final Float rate, final ProgressBar progressBar, final ImageView speak) {
        // An earlier call's engine is shut down before it is replaced, so none stays bound and
        // its listener never runs against the newer engine in the static field.
        if (tts != null) {
            tts.shutdown();
        }
        tts = new TextToSpeech(Months.this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    int result = tts.setLanguage(new Locale("ar", "AE"));
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("error", "This Language is not supported");
                        progressBar.setVisibility(View.GONE);
                        speak.setVisibility(View.VISIBLE);
                        Toast.makeText(Months.this, "This Language is not supported", Toast.LENGTH_SHORT).show();
                    } else {
                        ConvertTextToSpeech(text, rate, progressBar, speak);
                    }
                } else if (status == TextToSpeech.ERROR) {
                    Log.e("error", "Initilization Failed!");
                    progressBar.setVisibility(View.GONE);
                    speak.setVisibility(View.VISIBLE);
                    Toast.makeText(Months.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Puts the speak button back and hides the progress bar before speaking. QUEUE_FLUSH drops
     * anything still queued on the engine, so only this text plays. It relies on tts already being
     * initialized, as it is when called from onInit.
     */
    public static void ConvertTextToSpeech(String text, Float rate, ProgressBar progressBar, ImageView speak) {
        progressBar.setVisibility(View.GONE);
        speak.setVisibility(View.VISIBLE);
        tts.setSpeechRate(rate);
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}
}
