/*
 * Shows one kitchen item at a time as a large picture with its Arabic name, above a horizontal
 * strip of thumbnails, and reads the name aloud. The index resID selects from the parallel images
 * and names arrays. The next and prev buttons, horizontal swipes and a local broadcast carrying an
 * index each change it, redraw the card and call mainTTS(). mainTTS() speaks through BaseClass
 * when the application's ttsSuccess flag is set. Otherwise speakUp() starts an engine held in the
 * static tts field, whose asynchronous init callback hands the text to ConvertTextToSpeech().
 * onDestroy() releases the receiver and that engine.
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
 * Acts as its own click listener, so next, prev and speak share onClick(), which tells them apart
 * by comparing view references.
 */
public class Kitchen extends AppCompatActivity implements View.OnClickListener{
    private ImageView next,prev,imageView,speak;
    private TextView textView;
    private RecyclerView rvMenus;
    HorizontalAdaptor adaptor;
    BaseClass baseClass;
    public ProgressBar progressBar;

    /**
     * x1/y1 are recorded on ACTION_DOWN and compared with x2/y2 on ACTION_UP to decide whether the
     * gesture was a horizontal swipe.
     */
    float x1 = 0, x2 = 0, y1 = 0, y2 = 0, diffx, diffy;
    /**
     * Index of the item on screen, shared by both arrays; it starts at 0 to match what init()
     * shows and must stay within 0..images.length-1.
     */
    int resID;
    /**
     * Parallel to names: position i of each array describes the same item, so both must keep the
     * same order and length (12 here).
     */
    private int[] images = {R.drawable.fork,R.drawable.knife,R.drawable.chopper,R.drawable.spatula,
            R.drawable.bowl,R.drawable.pot,R.drawable.teapot,R.drawable.kettle,R.drawable.cuttingboard,
            R.drawable.pan,R.drawable.plate,R.drawable.rollingpin};
    private String[] names = {"شوكة","سكين","شوبر","ملعقة","وعاء","وعاء","إبريق شاي","غلاية","لوح التقطيع","مقلاة","لوحة "," شوبك "};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_body_parts);
        // Any local broadcast with action "custom-event-name" delivers an item index in its
        // "message" extra; onDestroy() undoes this registration.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("custom-event-name"));

        init();
    }

    private void init() {
        // The cast throws ClassCastException unless the application object is a BaseClass;
        // mainTTS() reads its ttsSuccess flag.
        baseClass = (BaseClass)getApplicationContext();
        progressBar = findViewById(R.id.pbSpeakUp);
        TextView title = findViewById(R.id.title);
        title.setText("مطبخ");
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
        textView.setText(names[0]);
        imageView = findViewById(R.id.cardimage);
        imageView.setImageResource(images[0]);

        rvMenus = findViewById(R.id.optionsView);
        rvMenus.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adaptor receives the same images array, so thumbnail position i matches resID i,
        // which lets smoothScrollToPosition(resID) follow the card.
        adaptor = new HorizontalAdaptor(images, this);
        rvMenus.setAdapter(adaptor);
        // Speaks the first item one second after setup, on the looper of the thread that created
        // the Handler, which is the main thread here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {mainTTS();
            }
        }, 1000);
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Get extra data included in the Intent
            resID = intent.getExtras().getInt("message");
            Log.d("receiver", "Got message: " + resID);
            setUi(resID);
        }
    };

    /**
     * Unlike the button and swipe paths, this does not scroll the thumbnail strip.
     */
    private void setUi(int id) {
        Glide.with(this).load(images[id]).into(imageView);
        textView.setText(names[id]);
        mainTTS();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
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

    @Override
    public void onClick(View view) {
        if (view == next) {
            // Wraps forward: with 12 items, index 11 becomes 12, which resets to 0.
            resID++;
            if (resID == images.length)
                resID = 0;
            rvMenus.smoothScrollToPosition(resID);
            Glide.with(this).load(images[resID]).into(imageView);
            textView.setText(names[resID]);
            mainTTS();}
        else if (view == prev) {
            // Wraps backward by jumping to the length before decrementing: index 0 becomes 12,
            // then 11, the last item.
            if (resID == 0)
                resID = images.length;
            resID--;
            rvMenus.smoothScrollToPosition(resID);
            Glide.with(this).load(images[resID]).into(imageView);
            textView.setText(names[resID]);
            mainTTS();
        }
        else if (view == speak){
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
                //if left to right sweep event on screen
                if (x1 < x2 && (Math.abs(diffy)<Math.abs(diffx))) {
                    if (resID == 0)
                        resID = images.length;
                    resID--;
                    rvMenus.smoothScrollToPosition(resID);
                    Glide.with(this).load(images[resID]).into(imageView);
                    textView.setText(names[resID]);
                    mainTTS();
                }
                //if right to left sweep event on screen
                if (x2 < x1 && (Math.abs(diffy)<Math.abs(diffx))) {
                    resID =resID+1;
                    if (resID == images.length)
                        resID = 0;
                    rvMenus.smoothScrollToPosition(resID);
                    Glide.with(this).load(images[resID]).into(imageView);
                    textView.setText(names[resID]);
                    mainTTS();
                }
                //if UP to Down sweep event on screen
                if (y1 < y2) {
                }
                break;
            }
        }
        // Returning false leaves the event unconsumed.
        return false;
    }
    /**
     * Static, so one engine reference is shared by every Kitchen instance and is the one the
     * static ConvertTextToSpeech() speaks through.
     */
    public static TextToSpeech tts;
    public void mainTTS(){
        // When the application-wide engine is ready, BaseClass does the speaking, and the spinner
        // and speak button are left as they are.
        if (baseClass.ttsSuccess){
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // Only the music stream's volume is checked, since a value of 0 means nothing would be
            // heard.
            int amStreamMusicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC );
            Log.e("Stream Volume:", " " + amStreamMusicVolume);
            // Muted: only show the volume panel instead of speaking
            if (amStreamMusicVolume == 0)
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
            else {
                // 0.7F is slower than the engine's normal rate of 1.0.
                BaseClass.ConvertTextToSpeech(names[resID], 0.7F);
            }
        }
        else{
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int amStreamMusicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC );
            Log.e("Stream Volume:", " " + amStreamMusicVolume);
            if (amStreamMusicVolume == 0)
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
            else {
                // The spinner replaces the speak button until setup answers; ConvertTextToSpeech(),
                // the missing-language and ERROR branches swap them back.
                progressBar.setVisibility(View.VISIBLE);
                speak.setVisibility(View.GONE);
                // Speech waits on this new engine's init callback, so nothing is heard until it
                // reports success.
                speakUp(names[resID], 0.7F,progressBar,speak);
            }
        }
    }

    public void speakUp(final String text, final Float speechRate, final ProgressBar progressBar, final ImageView speak){

        // An earlier call's engine is shut down before it is replaced, so none stays bound and
        // its listener never runs against the newer engine in the static field.
        if (tts != null) {
            tts.shutdown();
        }
        // The listener runs later, once the engine has bound, and reads the tts field as it stands
        // at that moment.
        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener(){
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS){
                    // Arabic as used in the United Arab Emirates; setLanguage() returns
                    // LANG_MISSING_DATA or LANG_NOT_SUPPORTED when no voice exists for it.
                    Locale loc = new Locale("ar","AE");
                    int result=tts.setLanguage(loc);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED){
                        Log.e("error", "This Language is not supported");
                        progressBar.setVisibility(View.GONE);
                        speak.setVisibility(View.VISIBLE);
                        Toast.makeText(Kitchen.this, "This Language is not supported", Toast.LENGTH_SHORT).show();
                    }
                    else
                        ConvertTextToSpeech(text,speechRate,progressBar,speak); }
                else if (status == TextToSpeech.ERROR) {
                    // Setup failed, so the spinner is hidden and the speak button returns so the
                    // user can retry.
                    Log.e("error", "Initilization Failed!");
                    progressBar.setVisibility(View.GONE);
                    speak.setVisibility(View.VISIBLE);
                    Toast.makeText(Kitchen.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
    /**
     * Requires tts to hold an engine whose init has succeeded. It restores the speak button, then
     * speaks with QUEUE_FLUSH, which drops anything still queued.
     */
    public static void ConvertTextToSpeech(String msg, Float speechRate,ProgressBar progressBar,ImageView speak){
        progressBar.setVisibility(View.GONE);
        speak.setVisibility(View.VISIBLE);
        tts.setSpeechRate(speechRate);
        tts.speak(msg, TextToSpeech.QUEUE_FLUSH, null);
    }




}
