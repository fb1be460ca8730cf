/*
 * Shows a card-by-card browser of fourteen sports, each an Arabic name paired by index with a
 * drawable, and reads the current name aloud. The field resID is the one cursor shared by the next
 * and previous buttons, left and right swipes, and local broadcasts carrying an index; each of
 * these moves it, redraws the image and label, then calls mainTTS. mainTTS speaks through the
 * BaseClass engine when its ttsSuccess flag is set, and otherwise builds an engine through
 * speakUp, whose init callback finishes in ConvertTextToSpeech. The receiver is registered in
 * onCreate and released in onDestroy, together with the static engine.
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

public class Sports extends AppCompatActivity implements View.OnClickListener {
    private ImageView next, prev, imageView, speak;
    private TextView textView;
    private RecyclerView rvMenus;
    HorizontalAdaptor adaptor;



    /**
     * Names and images are parallel arrays: entry i of one must describe entry i of the other, and
     * both must keep the same length, because every navigation path indexes both with one resID
     * and wraps on sportImages.length.
     */
    String[] sportNames = new String[]{"رامي","ملاكمة","تسلق","كريكيت","ركوب الدراجات","كرة القدم","الكاراتيه","التجديف","الجري","السباحة","تنس الطاولة","تنس","كرة فالى","رفع الأثقال"};

    int[] sportImages = new int[]{R.drawable.archer,R.drawable.boxing,R.drawable.climbig,R.drawable.cricket,R.drawable.cycling,R.drawable.football,R.drawable.krate,R.drawable.rowing,R.drawable.running,R.drawable.swiming,R.drawable.tabletenis,R.drawable.teniss,R.drawable.vallyball,R.drawable.weightlifting};
    /**
     * Index of the item on screen, starting at 0; buttons, swipes and broadcasts all update it,
     * and mainTTS reads it to pick the name to speak.
     */
    int resID;
    /**
     * Touch-down point (x1, y1) and touch-up point (x2, y2) of the last gesture, compared in
     * onTouchEvent to classify a swipe.
     */
    float x1=0;
    float x2=0;
    float y1=0;
    float y2=0;
    float diffx;
    float diffy;
    BaseClass baseClass;
    /**
     * Spinner shown while a new TextToSpeech engine is starting; it trades places with the speak
     * button.
     */
    public ProgressBar progressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Same layout as the Stationary screen; init fills it with this screen's title, arrays and
        // listeners.
        setContentView(R.layout.activity_body_parts);

        // Any local broadcast with this action and an int extra named message jumps the screen to
        // that index; onDestroy undoes the registration.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("custom-event-name"));
        init();
    }
    private void init() {
        TextView title = findViewById(R.id.title);

        title.setText("الرياضة");
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();

            }
        });
        // The application object must be a BaseClass or this cast throws ClassCastException; its
        // ttsSuccess flag later chooses the speech path.
        baseClass = (BaseClass) getApplicationContext();
        progressBar =findViewById(R.id.pbSpeakUp);
        next = findViewById(R.id.img_next);
        prev = findViewById(R.id.img_prev);
        speak = findViewById(R.id.speak);

        next.setOnClickListener(this);
        prev.setOnClickListener(this);
        speak.setOnClickListener(this);

        textView = findViewById(R.id.tvName);
        textView.setText(sportNames[0]);

        imageView = findViewById(R.id.cardimage);
        imageView.setImageResource(sportImages[0]);

        rvMenus = findViewById(R.id.optionsView);
        // Horizontal thumbnail strip built from the same image array, so its positions match
        // resID.
        rvMenus.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        adaptor = new HorizontalAdaptor(sportImages, Sports.this);
        rvMenus.setAdapter(adaptor);


        // A Handler made here is tied to the main thread's looper, so mainTTS runs on the UI
        // thread about one second after setup and reads out the first name.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mainTTS();
            }
        }, 1000);

    }
    /**
     * Redraws image and label for the given index and speaks it; unlike the button and swipe paths
     * it does not scroll the thumbnail strip.
     */
    private void setUi(int resID) {
        Glide.with(this).load(sportImages[resID]).into(imageView);
        textView.setText(sportNames[resID]);
        mainTTS();
    }
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getInt yields 0 when the extra is absent; the value must lie in 0 to 13, because it
            // becomes resID and indexes both arrays directly.
            resID = (intent.getExtras().getInt("message"));
            Log.d("receiver", "Got message: " + resID);
            setUi(resID);
        }
    };
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item closes the screen; any other item goes to the default handling.
        switch(item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return(super.onOptionsItemSelected(item));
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
        if(view==next){
            // Wraps forward: from the last index 13, the increment gives 14, which equals the
            // length and resets to 0.
            resID++;
            if(resID==sportImages.length){
                resID=0;
            }
            // Keeps the current thumbnail in view in the strip.
            rvMenus.smoothScrollToPosition(resID);
            Glide.with(this).load(sportImages[resID]).into(imageView);
            textView.setText(sportNames[resID]);
            mainTTS();

        }
        else if(view==prev){
            // Wraps backward: at 0 resID is first set to the length 14, so the decrement lands on
            // 13, the last item.
            if(resID==0){
                resID=sportImages.length;
            }
            resID--;
            rvMenus.smoothScrollToPosition(resID);
            Glide.with(this).load(sportImages[resID]).into(imageView);
            textView.setText(sportNames[resID]);
            mainTTS();
        }            else if(view==speak){
            // Repeats the current name without moving.
            mainTTS();
        }
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN and ACTION_UP are compared; moves in between are ignored, and the
        // activity sees only touches that no child view consumed.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                x1 = event.getX();
                y1 = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                x2 = event.getX();
                y2 = event.getY();
                // Example: down at (100, 200) and up at (300, 220) give diffx 200 and diffy 20, so
                // the gesture counts as horizontal and, with x1 < x2, selects the previous item.
                diffx=x2-x1;
                diffy=y2-y1;

                // Horizontal swipe to the right shows the previous item
                if ((x1 < x2)&&(Math.abs(diffy)<Math.abs(diffx))){
                    if(resID==0){
                        resID=sportImages.length;
                    }
                    resID--;
                    rvMenus.smoothScrollToPosition(resID);
                    Glide.with(this).load(sportImages[resID]).into(imageView);
                    textView.setText(sportNames[resID]);
                    mainTTS();

                }

                // Horizontal swipe to the left shows the next item
                if ((x2 < x1)&&(Math.abs(diffy)<Math.abs(diffx))){
                    resID++;
                    if(resID==sportImages.length){
                        resID=0;
                    }
                    rvMenus.smoothScrollToPosition(resID);
                    Glide.with(this).load(sportImages[resID]).into(imageView);
                    textView.setText(sportNames[resID]);
                    mainTTS();


                }
                if ((y1 < y2)&&(Math.abs(diffy)>Math.abs(diffx))){

                }

                break;
        }
        // Returning false reports the event as not consumed.
        return false;
    }
    /**
     * Speaks the name at resID: one path uses the engine kept by BaseClass, the other starts an
     * engine on this screen; both first check the music stream volume.
     */
    public void mainTTS(){
        if (baseClass.ttsSuccess){
            AudioManager audio = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
            final int currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            Log.e("Stream Volume:"," "+currentVolume);
            // At zero volume nothing is spoken; ADJUST_SAME with FLAG_SHOW_UI only opens the
            // system volume panel without changing the level.
            if(currentVolume == 0) {
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_SAME,AudioManager.FLAG_SHOW_UI);
            }else {
                // Shared-engine path: the name goes to BaseClass.ConvertTextToSpeech at rate 0.7,
                // slower than the normal rate of 1.0.
                BaseClass.ConvertTextToSpeech(sportNames[resID],0.7f);
            }
        }else {
            AudioManager audio = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
            final int currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            Log.e("Stream Volume:"," "+currentVolume);
            if(currentVolume == 0) {
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_SAME,AudioManager.FLAG_SHOW_UI);
            }else {
                // The spinner replaces the speak button until onInit restores the button, which it
                // does on each of its outcomes.
                progressBar.setVisibility(View.VISIBLE);
                speak.setVisibility(View.GONE);
                speakUp(sportNames[resID],0.7f,progressBar,speak);
            }
        }
        }
        /**
         * Static, so one engine slot is shared by every instance of this class; speakUp replaces
         * it and onDestroy clears it.
         */
        public static TextToSpeech tts;

    public void speakUp(final String text, final Float speechRate, final ProgressBar progressBar, final ImageView speak) {
        // An earlier call's engine is shut down before it is replaced, so none stays bound and
        // its listener never runs against the newer engine in the static field.
        if (tts != null) {
            tts.shutdown();
        }
        // Engine setup is asynchronous: the text is spoken only from onInit, once the engine
        // reports its status.
        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // Arabic with the UAE region; a missing-data or unsupported result is treated
                    // as failure and nothing is spoken.
                    Locale loc = new Locale("ar", "AE");
                    int result = tts.setLanguage(loc);
                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("error", "This Language is not supported");
                        progressBar.setVisibility(View.GONE);
                        speak.setVisibility(View.VISIBLE);
                        Toast.makeText(Sports.this,"This Language is not supported",Toast.LENGTH_SHORT).show();

                    } else {
                        ConvertTextToSpeech(text,speechRate,progressBar,speak);
                    }
                } else if (status == TextToSpeech.ERROR) {
                    Log.e("error", "Initilization Failed!");
                    progressBar.setVisibility(View.GONE);
                    speak.setVisibility(View.VISIBLE);
                    Toast.makeText(Sports.this,"Please Try Again",Toast.LENGTH_SHORT).show();

                }
            }
        });

    }
    /**
     * Static, so it works on the static engine, which must already be initialised, as it is when
     * called from onInit; QUEUE_FLUSH drops any utterance still playing, so quick navigation
     * speaks only the newest name.
     */
    public static void ConvertTextToSpeech(String text, Float speechRate, ProgressBar progressBar, ImageView speak) {

        progressBar.setVisibility(View.GONE);
        speak.setVisibility(View.VISIBLE);
        tts.setSpeechRate(speechRate);
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }
}
