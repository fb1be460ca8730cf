/*
 * Shows twenty number cards, each an image paired by position with an Arabic word, and speaks the
 * current word aloud. The index resID is the one shared piece of state. The next and previous
 * buttons, horizontal swipes and a local broadcast carrying a position all change it, then refresh
 * the picture through Glide, the hidden word label and the thumbnail strip before calling mainTTS.
 * mainTTS hands the word to the BaseClass helper when ttsSuccess is set. Otherwise it builds this
 * screen's own TextToSpeech engine, whose later init callback sets an Arabic locale and then
 * speaks.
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

public class Numbers extends AppCompatActivity implements View.OnClickListener {
    BaseClass baseClass;
    private TextView textView;
    /**
     * Static, so every Numbers instance shares one engine; speakUp replaces it and onDestroy shuts
     * it down and clears it.
     */
    public static TextToSpeech tts;
    private ImageView next;
    private ImageView prev;
    private RecyclerView rvMenus;
    HorizontalAdaptor adaptor;
    private ImageView imageView;
    private ImageView speak;
    public ProgressBar progressBar;
    /**
     * Touch coordinates saved on ACTION_DOWN and compared on ACTION_UP to decide whether the
     * gesture was a swipe.
     */
    float x1 = 0.0f, x2 = 0.0f,y1 = 0.0f, y2 = 0.0f, diffx, diffy;
    /**
     * Position of the card on screen, used for both names and images; it starts at 0, and the
     * button and swipe paths keep it within 0..19.
     */
    int resID;
    /**
     * Words shown and spoken, matched to images only by position, so both arrays must keep the
     * same length (20) and the same order.
     */
    String[] names={
            "واحد","اثنان","ثلاثة","أربعة","خمسة","ستة","سبعة","ثمانية","تسعة","عشرة","أحد عشر",
            "اثنا عشر","ثلاثة عشر","أربعة عشر","خمسة عشر","ستة عشر","سبعة عشر","ثمانية عشر","تسعة عشر","عشرين"
    };
    private int[] images={
            R.drawable.number1,R.drawable.number2,R.drawable.number3,R.drawable.number4,R.drawable.number5,
            R.drawable.number6,R.drawable.number7,R.drawable.number8,R.drawable.number9,R.drawable.n10,
            R.drawable.n11,R.drawable.n12,R.drawable.n13,R.drawable.n14,R.drawable.n15,R.drawable.n16,
            R.drawable.n17,R.drawable.n18,R.drawable.n19,R.drawable.n20
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_parts);
        // Listens for "custom-event-name" broadcasts that pick a card by position; onDestroy
        // undoes this registration.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("custom-event-name"));
        init();
    }
    private void init(){
        TextView title=findViewById(R.id.title);
        title.setText("Numbers");
        ImageView back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The cast requires the application object to be a BaseClass; its ttsSuccess flag later
        // decides which speech path mainTTS takes.
        baseClass=(BaseClass)getApplicationContext();
        progressBar=findViewById(R.id.pbSpeakUp);
        next=findViewById(R.id.img_next);
        prev=findViewById(R.id.img_prev);
        speak=findViewById(R.id.speak);
        next.setOnClickListener(this);
        prev.setOnClickListener(this);
        speak.setOnClickListener(this);
        textView=findViewById(R.id.tvName);
        textView.setText(names[0]);
        // The label is still updated on every move but stays hidden, so only the picture and the
        // voice present the word.
        textView.setVisibility(View.INVISIBLE);
        imageView=findViewById(R.id.cardimage);
        imageView.setImageResource(images[0]);
        rvMenus = findViewById(R.id.optionsView);
        rvMenus.setLayoutManager(
                new LinearLayoutManager(
                        Numbers.this, LinearLayoutManager.HORIZONTAL,
                        false));
        // The strip receives the same image array, so its adapter positions line up with resID for
        // smoothScrollToPosition.
        adaptor = new HorizontalAdaptor(images,Numbers.this);
        rvMenus.setAdapter(adaptor);
        // Speaks the first word about a second after setup; the no-argument Handler posts to the
        // looper of the thread running init, here the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mainTTS();
            }
        },1000);
    }


    /**
     * Relies on the intent carrying extras with an int "message" in 0..19; getExtras() returns
     * null when there are none, and an out-of-range value fails on the array lookup in setUi.
     */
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
     * Shows the card at id without scrolling the strip. mainTTS speaks names[resID], not id, so
     * callers must store id in resID first, as the receiver does.
     */
    private void setUi(int id){
        Glide.with(Numbers.this).load(images[id]).into(imageView);
        textView.setText(names[id]);
        mainTTS();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The app-bar Up button closes the screen, as the back image does.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Unregister so the receiver stops getting broadcasts.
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
        // Wraps around: on the last card resID 19 becomes 20, which equals images.length, so it
        // resets to 0.
        if(v==next){
            resID++;
            if(resID==images.length){
                resID=0;
            }
            rvMenus.smoothScrollToPosition(resID);
            Glide.with(Numbers.this).load(images[resID]).into(imageView);
            textView.setText(names[resID]);
            mainTTS();
        }
        else if(v==prev){
            // On the first card resID is set to 20 before the decrement, so it lands on 19 and
            // never goes negative.
            if(resID==0){
                resID=images.length;
            }
            resID--;
            rvMenus.smoothScrollToPosition(resID);
            Glide.with(Numbers.this).load(images[resID]).into(imageView);
            textView.setText(names[resID]);
            mainTTS();
        }
        else if(v==speak){
            // Repeats the current word without changing cards.
            mainTTS();
        }
    }

    /**
     * Receives only touches that no child view consumed and returns false in every case. A drag
     * that moves further horizontally than vertically turns the card.
     */
    @Override
    public boolean onTouchEvent(MotionEvent touchevent) {
        switch (touchevent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                x1 = touchevent.getX();
                y1 = touchevent.getY();
                break;
            case MotionEvent.ACTION_UP:
                x2 = touchevent.getX();
                y2 = touchevent.getY();

                diffx = x2 - x1;
                diffy = y2 - y1;
                //if left to right sweep event on screen
                if (x1 < x2 && Math.abs(diffy) < Math.abs(diffx)) {
                    if(resID==0){
                        resID=images.length;
                    }
                    resID--;
                    rvMenus.smoothScrollToPosition(resID);
                    Glide.with(Numbers.this).load(images[resID]).into(imageView);
                    textView.setText(names[resID]);
                    mainTTS();
                }
                //if right to left sweep event on screen
                if (x2 < x1 && Math.abs(diffy) < Math.abs(diffx)) {
                    resID++;
                    if(resID==images.length){
                        resID=0;
                    }
                    rvMenus.smoothScrollToPosition(resID);
                    Glide.with(Numbers.this).load(images[resID]).into(imageView);
                    textView.setText(names[resID]);
                    mainTTS();
                }
                // if UP to Down sweep event on screen
                if (y1 < y2) {
                    if (Math.abs(diffx) < Math.abs(diffy)) {

                    }
                }
                break;
        }

        return false;
    }
    /**
     * Both branches read the media stream volume first. At 0, ADJUST_SAME keeps the level and
     * FLAG_SHOW_UI only opens the volume panel, so nothing is spoken on that call. The rate 0.7 is
     * slower than the normal 1.0.
     */
    public void mainTTS(){
        if (baseClass.ttsSuccess) {
            Float speed = 0.7f;
            AudioManager mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int volume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
            Log.e("Stream Volume:", " " + volume);
            if (volume == 0) {
                mgr.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
            } else {
                // The application-level helper speaks here, so this screen's engine, spinner and
                // speak button are left untouched.
                BaseClass.ConvertTextToSpeech(names[resID], speed);                }
        }else {
            Float speed=0.7f;
            AudioManager mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int volume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
            Log.e("Stream Volume:", " " + volume);
            if (volume == 0) {
                mgr.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
            } else {
                // The speak button is hidden behind a spinner until ConvertTextToSpeech or the
                // missing-language and init-error paths swap them back.
                progressBar.setVisibility(View.VISIBLE);
                speak.setVisibility(View.GONE);
                speakUp(names[resID], speed, progressBar, speak);
            }
        }
    }
    /**
     * Each call builds a new engine. Speech only starts once onInit runs later on the main thread,
     * so the text and the two views are captured for that callback.
     */
    public void speakUp(String text,Float speed,ProgressBar progressBar,ImageView speak) {
        // An earlier call's engine is shut down before it is replaced, so none stays bound and
        // its listener never runs against the newer engine in the static field.
        if (tts != null) {
            tts.shutdown();
        }
        tts = new TextToSpeech(Numbers.this,
                new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {
                            // Arabic for the United Arab Emirates; only the missing-data and
                            // not-supported results stop speech.
                            final Locale locale = new Locale("ar", "AE");
                            int result = tts.setLanguage(locale);

                            if (result == TextToSpeech.LANG_MISSING_DATA
                                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                                Log.e("error", "This Language is not supported");
                                progressBar.setVisibility(View.GONE);
                                speak.setVisibility(View.VISIBLE);
                                Toast.makeText(Numbers.this, "This Language is not supported", Toast.LENGTH_SHORT).show();
                            } else {

                                // Any other setLanguage result, including the
                                // available-with-variant codes, goes on to speak.
                                ConvertTextToSpeech(text, speed, progressBar, speak);

                            }

                        } else if (status == TextToSpeech.ERROR) {
                            // The failure path restores the speak button, and tapping it runs
                            // mainTTS again, which builds a fresh engine.
                            Log.e("error", "Initilization Failed!");
                            progressBar.setVisibility(View.GONE);
                            speak.setVisibility(View.VISIBLE);

                            Toast.makeText(Numbers.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    /**
     * Reads the static tts, so call it only after that engine's init succeeded. QUEUE_FLUSH drops
     * any word still queued, so quick navigation speaks only the latest card.
     */
    public static void ConvertTextToSpeech(String text, Float sp,ProgressBar progressBar,ImageView speak) {
        progressBar.setVisibility(View.GONE);
        speak.setVisibility(View.VISIBLE);
        tts.setSpeechRate(sp);
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
