/*
 * Shows one day at a time as a large picture and name above a horizontal strip of all the day
 * pictures, and speaks the shown name in Arabic. The shared index resID selects from the parallel
 * dayNames and dayImages arrays. The next and prev buttons, horizontal swipes and broadcasts on
 * "custom-event-name" all change it, with buttons and swipes wrapping around the seven entries,
 * and each change redraws the card and calls mainTTS. mainTTS uses the application's shared engine
 * when BaseClass reports it ready; otherwise speakUp builds an engine in the static tts. onDestroy
 * shuts that engine down and unregisters the receiver.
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

public class Weekday extends AppCompatActivity implements View.OnClickListener{

    private RecyclerView rvMenus;
    BaseClass baseClass;
    public ProgressBar progressBar;
    /**
     * Static so the static ConvertTextToSpeech can reach it; it holds the engine last built by
     * speakUp, and is null before the first one and after onDestroy.
     */
    public static TextToSpeech tts;
    private ImageView next,prev,speak,imageView;
    private TextView textView;
    /**
     * Indexed in step with dayImages: every display step reads both arrays with the same resID, so
     * the two must keep the same length and order.
     */
    String[] dayNames = {
            "الاثنين",
            "الثلاثاء",
            "الأربعاء",
            "الخميس",
            "الجمعة",
            "السبت",
            "الأحد"};

    int[] dayImages = {
            R.drawable.monday,
            R.drawable.tues,
            R.drawable.wednes,
            R.drawable.thurs,
            R.drawable.friday,
            R.drawable.saturday,
            R.drawable.sunday};

    /**
     * Coordinates from the last ACTION_DOWN and ACTION_UP; onTouchEvent compares them to find the
     * direction of a swipe.
     */
    float x1 = 0,x2= 0,y1=0,y2=0;
    float diffx,diffy;


    HorizontalAdaptor adaptor;
    /**
     * Index of the day on screen, shared by the buttons, swipes, receiver and mainTTS; it starts
     * at 0 to match the entries init shows first.
     */
    int resID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the activity_body_parts layout; init looks up its title, back, next, prev, speak,
        // tvName, cardimage, pbSpeakUp and optionsView views.
        setContentView(R.layout.activity_body_parts);

        // Listens for in-app broadcasts with the action custom-event-name, whose message extra the
        // receiver reads as a day index.
        LocalBroadcastManager.getInstance(Weekday.this).registerReceiver(mMessageReceiver,
                new IntentFilter("custom-event-name"));

        init();
    }
    private void init() {

        // The cast throws ClassCastException unless the application object is a BaseClass; mainTTS
        // reads its ttsSuccess flag.
        baseClass = (BaseClass) this.getApplicationContext();
        progressBar = findViewById(R.id.pbSpeakUp);
        TextView tvSubTitle = findViewById(R.id.title);
        tvSubTitle.setText("أيام الأسبوع");
        ImageView back = findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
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

        textView=findViewById(R.id.tvName);
        // Shows entry 0 directly, matching the initial resID of 0.
        textView.setText(dayNames[0]);
        imageView=findViewById(R.id.cardimage);
        imageView.setImageResource(dayImages[0]);

        rvMenus =findViewById(R.id.optionsView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL, false);
        rvMenus.setLayoutManager(layoutManager);
        // The strip gets the same dayImages array, so strip position n shows the same picture as
        // resID n, which lets the buttons scroll the strip to resID.
        adaptor = new HorizontalAdaptor(dayImages,Weekday.this);
        rvMenus.setAdapter(adaptor);

        // Speaks the first day one second after setup rather than during onCreate; the no-argument
        // Handler posts to the main thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mainTTS();
            }
        }, 1000);

    }
    /**
     * Shows a day chosen by broadcast: loads its picture through Glide, sets the name and speaks
     * it. Unlike the button and swipe paths, it does not scroll the strip. The index must lie from
     * 0 to dayImages.length - 1.
     */
    private void setUi(int resID) {

        Glide.with(this)
                .load(dayImages[resID])
                .into(imageView);

        textView.setText(dayNames[resID]);
        mainTTS();
    }



    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Stored in the shared resID before display, so a later next or prev continues from
            // the chosen day. Bundle.getInt returns 0 when the message key is absent.
            resID = intent.getExtras().getInt("message");
            Log.d("receiver", "Got message: " + resID);
            setUi(resID);
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // android.R.id.home is the action bar's up button, which closes this screen like the back
        // image does.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }

        // For the cases when the user clicks on some menu item but
        // none of the above cases is satisfied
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


    /**
     * Finds the clicked view by comparing it by reference with the three stored buttons. Example
     * with seven days: next at resID 6 gives 7, which equals dayImages.length and resets to 0;
     * prev at resID 0 first sets 7, then steps down to 6.
     */
    public void onClick(View v) {

        if(v==next){

            resID++;
            if (resID==dayImages.length){//If we reach the end of the list reset it
                resID=0;
            }

            // Keeps the strip in step with the large card.
            rvMenus.smoothScrollToPosition(resID);


            Glide.with(this)
                    .load(dayImages[resID])
                    .into(imageView);

            textView.setText(dayNames[resID]);
            mainTTS();
        }else if(v==prev){

            if(resID==0){//If this is the first image repeat from the end
                resID=dayImages.length;
            }
            resID--;

            rvMenus.smoothScrollToPosition(resID);

            Glide.with(this)
                    .load(dayImages[resID])
                    .into(imageView);

            textView.setText(dayNames[resID]);
            mainTTS();
        }
        else if(v==speak){

            mainTTS();
        }


    }

    /**
     * Receives only touches that no view in the window consumed. A move counts as a horizontal
     * swipe when its x distance is larger than its y distance. Example: down at (100, 200) and up
     * at (300, 220) give diffx 200 and diffy 20, so x1 < x2 steps back one day with the same wrap
     * as prev.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {


        int action = event.getActionMasked();

        switch (action) {
            case (MotionEvent.ACTION_DOWN):

                x1 = event.getX();
                y1 = event.getY();

                break;

            case (MotionEvent.ACTION_UP): {

                x2 = event.getX();
                y2 = event.getY();

                diffx = x2-x1;
                diffy = y2-y1;

                if (x1 < x2 && (Math.abs(diffy) < Math.abs(diffx))) {

                    if(resID==0) {
                        resID = dayImages.length;
                    }
                    resID--;
                    rvMenus.smoothScrollToPosition(resID);
                    Glide.with(this)
                            .load(dayImages[resID])
                            .into(imageView);

                    textView.setText(dayNames[resID]);
                    mainTTS();
                }

                // A finger moving left steps forward, wrapping from the last entry to 0 as next
                // does.
                if (x2 < x1 && (Math.abs(diffy) < Math.abs(diffx))) {

                    resID++;
                    if (resID==dayImages.length){
                        resID=0;
                    }
                    rvMenus.smoothScrollToPosition(resID);
                    Glide.with(this)
                            .load(dayImages[resID])
                            .into(imageView);

                    textView.setText(dayNames[resID]);
                    mainTTS();

                }
                if (y1 < y2 && (Math.abs(diffy) > Math.abs(diffx))) {


                }

                break;
            }
        }
        // Reports every event as unhandled; the coordinates are stored either way.
        return false;
    }

    /**
     * Speaks dayNames[resID] at rate 0.7, through BaseClass's shared engine when
     * baseClass.ttsSuccess is set, or else through this screen's own engine started by speakUp.
     */
    public void mainTTS() {
        if (baseClass.ttsSuccess) {
            AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int amStreamMusicVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            Log.e("Stream Volume:", " " + amStreamMusicVolume);
            // At volume 0, ADJUST_SAME with FLAG_SHOW_UI leaves the level unchanged and only shows
            // the system volume panel, and nothing is spoken.
            if (amStreamMusicVolume == 0) {
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
            } else
                BaseClass.ConvertTextToSpeech(dayNames[resID],0.7f);
        } else {
            AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int amStreamMusicVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            Log.e("Stream Volume:", " " + amStreamMusicVolume);
            if (amStreamMusicVolume == 0) {
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
            } else {
                // The spinner replaces the speak button until ConvertTextToSpeech or the
                // missing-language and init-error branches swap them back.
                progressBar.setVisibility(View.VISIBLE);
                speak.setVisibility(View.GONE);
                speakUp(dayNames[resID],0.7f,progressBar,speak);

            }

        }


    }
    /**
     * Speech waits for the new engine's onInit to report success and for the ar-AE locale to be
     * accepted. Each outcome reported to onInit restores the progressBar and speak views the
     * caller passed in.
     */
    public void speakUp(final String text, final Float speechRate, final ProgressBar progressBar, final ImageView speak) {


        // Each call builds a new engine and stores it in the static tts, which onInit and
        // ConvertTextToSpeech both read.
        // An earlier call's engine is shut down before it is replaced, so none stays bound and
        // its listener never runs against the newer engine in the static field.
        if (tts != null) {
            tts.shutdown();
        }
        tts = new TextToSpeech(Weekday.this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // Arabic as used in the United Arab Emirates; setLanguage returns
                    // LANG_MISSING_DATA or LANG_NOT_SUPPORTED when the engine cannot speak it.
                    Locale locale = new Locale("ar", "AE");
                    int result = tts.setLanguage(locale);

                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("error", "This Language is not supported");
                        progressBar.setVisibility(View.GONE);
                        speak.setVisibility(View.VISIBLE);
                        Toast.makeText(Weekday.this, "This Language is not supported", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        ConvertTextToSpeech(text,speechRate,progressBar,speak);
                    }
                } else if (status == TextToSpeech.ERROR) {
                    Log.e("error", "Initilization Failed!");
                    progressBar.setVisibility(View.GONE);
                    speak.setVisibility(View.VISIBLE);
                    Toast.makeText(Weekday.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                }


            }
        });


    }

    /**
     * Static, so it speaks through whatever engine the static tts holds, and tts must be non-null
     * when it is called. QUEUE_FLUSH drops anything still queued or playing on that engine before
     * the new text.
     */
    public static void ConvertTextToSpeech(String text, Float speechRate, ProgressBar progressBar, ImageView speak) {
        progressBar.setVisibility(View.GONE);
        speak.setVisibility(View.VISIBLE);
        tts.setSpeechRate(speechRate);
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }
}
