/*
 * Pages through sixteen flower cards, each a picture with its Arabic name, wrapping at both ends
 * and reading the shown name aloud. The int resID is the only position state: button taps,
 * horizontal swipes and local broadcasts change it, then Glide loads the matching picture, the
 * name text updates and mainTTS speaks. Speech goes through the application's helper when
 * BaseClass reports ttsSuccess. Otherwise speakUp creates a per-class static TextToSpeech engine,
 * and its init listener calls ConvertTextToSpeech. The broadcast receiver registered in onCreate
 * and the engine are both released in onDestroy.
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

public class Flowers extends AppCompatActivity implements View.OnClickListener{

    private RecyclerView rvMenus;
    private ImageView imageView;
    private ImageView next;
    private ImageView prev;
    private ImageView speak;
    private TextView textView;
    HorizontalAdaptor adaptor;
    /**
     * Index of the shown card in flowerNames and flowerImages. The default 0 matches the first
     * card shown by init, and the wrap logic keeps it within 0..15.
     */
    int resID;
    float x1,x2,y1,y2,diffx,diffy;
    BaseClass baseClass;
    /**
     * Static because ConvertTextToSpeech is static and must find the engine speakUp created. It is
     * a separate field from other screens' engines, replaced per speakUp call and nulled in
     * onDestroy.
     */
    public static TextToSpeech tts;
    public ProgressBar progressBar;
    {
        x1=0;
        x2=0;
        y1=0;
        y2=0;
    }
    /**
     * Parallel to flowerImages: entry i of each describes the same flower, so both need sixteen
     * entries in the same order.
     */
    String[] flowerNames = {"أستر","القرنفل","أقحوان","النرجس البري","داليا","ديزي","ياسمين","ليلي","لوتس",
            "تشامباكا","صباح-مجد","الأوركيد","بانسي","الخشخاش","روز","دوار الشمس"};
    int[] flowerImages = {R.drawable.floweraster,R.drawable.carnation,R.drawable.chrysentemum,R.drawable.flowerdeffodil,
    R.drawable.dhalia,R.drawable.flowerdaisy,R.drawable.jasmine,R.drawable.lily,R.drawable.lotus,R.drawable.champaca,
    R.drawable.morningglory,R.drawable.flowerorchid,R.drawable.pansy,R.drawable.flowerpoppy,R.drawable.flowerrose,R.drawable.flowersun};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_parts);
        // Paired with the unregister in onDestroy. While this screen exists, any local broadcast
        // with this action reaches mMessageReceiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("custom-event-name"));
        init();
    }

    /**
     * baseClass is read by mainTTS, so it has to be set here before the delayed first call below.
     */
    private void init() {
        baseClass = (BaseClass) getApplicationContext();
        progressBar = findViewById(R.id.pbSpeakUp);
        TextView title = findViewById(R.id.title);
        title.setText("الزهور");
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Flowers.this.finish();
            }
        });
        next = findViewById(R.id.img_next);
        prev = findViewById(R.id.img_prev);
        speak = findViewById(R.id.speak);
        next.setOnClickListener(this);
        prev.setOnClickListener(this);
        speak.setOnClickListener(this);

        textView = findViewById(R.id.tvName);
        textView.setText(flowerNames[0]);

        imageView = findViewById(R.id.cardimage);
        imageView.setImageResource(flowerImages[0]);

        rvMenus = findViewById(R.id.optionsView);
        rvMenus.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        adaptor = new HorizontalAdaptor(flowerImages,this);
        rvMenus.setAdapter(adaptor);
        // Delays the first spoken name by about a second. The Handler uses the main looper of the
        // thread running onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mainTTS();
            }
        },1000);
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Takes the "message" int extra as the card index without range checks. It must be
            // 0..15, and getExtras must return a bundle.
            resID = intent.getExtras().getInt("message");
            Log.d("receiver", "Got message: " + resID);
            setUi(resID);
        }
    };

    /**
     * Does not scroll the thumbnail list, unlike the next, prev and swipe paths. mainTTS relies on
     * resID already equalling index.
     */
    private void setUi(int index) {
        Glide.with(this).load(flowerImages[index]).into(imageView);
        textView.setText(flowerNames[index]);
        mainTTS();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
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
        // Step forward with wrap-around: at 15 the increment yields 16, equal to the length, so
        // resID goes back to 0 before indexing.
        if (v==next){
            resID++;
            if (resID==flowerImages.length){
                resID=0;
            }
            rvMenus.smoothScrollToPosition(resID);
            Glide.with(this).load(flowerImages[resID]).into(imageView);
            textView.setText(flowerNames[resID]);
            mainTTS();
        }
        else if (v==prev){
            // Step back with wrap-around: at 0 it is raised to 16 first, so the decrement gives 15
            // rather than -1.
            if (resID==0){
                resID=flowerImages.length;
            }
            resID--;
            rvMenus.smoothScrollToPosition(resID);
            Glide.with(this).load(flowerImages[resID]).into(imageView);
            textView.setText(flowerNames[resID]);
            mainTTS();
        }
        else if (v==speak){
            mainTTS();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent touchEvent) {
        // Receives only touches that child views leave unconsumed, and returns false for every
        // event. The down point is stored so the later up event can compare against it.
        switch (touchEvent.getActionMasked()){
            case MotionEvent.ACTION_DOWN:
                x1 = touchEvent.getX();
                y1 = touchEvent.getY();
                break;
            case MotionEvent.ACTION_UP:
                x2 = touchEvent.getX();
                y2 = touchEvent.getY();
                // Horizontal means |diffx| strictly exceeds |diffy|. For example, down at (80,500)
                // and up at (260,520) gives diffx 180 and diffy 20 with x1 < x2, so the previous
                // card is shown. A leftward drag shows the next card, and equal magnitudes change
                // nothing.
                diffx = x2 - x1;
                diffy =  y2 - y1;

                //if left to right sweep event on screen
                if (x1 < x2 && (Math.abs(diffy)<Math.abs(diffx)))
                {
                    if (resID==0){
                        resID=flowerImages.length;
                    }
                    resID--;
                    rvMenus.smoothScrollToPosition(resID);
                    Glide.with(this).load(flowerImages[resID]).into(imageView);
                    textView.setText(flowerNames[resID]);
                    mainTTS();
                }

                // if right to left sweep event on screen
                if (x1 > x2 && (Math.abs(diffy)<Math.abs(diffx)))
                {
                    resID++;
                    if (resID==flowerImages.length){
                        resID=0;
                    }
                    rvMenus.smoothScrollToPosition(resID);
                    Glide.with(this).load(flowerImages[resID]).into(imageView);
                    textView.setText(flowerNames[resID]);
                    mainTTS();
                }


                // if UP to Down sweep event on screen
                if (y1 < y2 && (Math.abs(diffx)<Math.abs(diffy)))
                {

                }
                break;
        }
        return false;
    }

    /**
     * Reads the music stream volume first in both branches. At 0 it calls adjustStreamVolume with
     * ADJUST_SAME and FLAG_SHOW_UI, which pops up the volume panel without changing the level, and
     * it skips speech. Otherwise it speaks flowerNames[resID] at rate 0.7.
     */
    public void mainTTS() {
        Float speed = 0.7f;

        // With ttsSuccess set, the application's static helper speaks. Without it, this screen
        // creates its own engine through speakUp.
        if (baseClass.ttsSuccess){

            AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            Log.e("Stream Volume:", " " + currentVolume);
            if (currentVolume == 0){
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_SAME,AudioManager.FLAG_SHOW_UI);

            }
            else {
                BaseClass.ConvertTextToSpeech(flowerNames[resID],speed);
            }

        }
        else {
            AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            Log.e("Stream Volume:", " " + currentVolume);
            if (currentVolume == 0){
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_SAME,AudioManager.FLAG_SHOW_UI);

            }
            else {
                // Hides the speak button behind the progress spinner while a new engine starts.
                // onInit's failure branches and ConvertTextToSpeech restore them.
                progressBar.setVisibility(View.VISIBLE);
                speak.setVisibility(View.GONE);
                speakUp(flowerNames[resID], speed, progressBar, speak);
            }
        }
    }

    public void speakUp(final String text, final Float speed, final ProgressBar progressBar, final ImageView speak){

        // An earlier call's engine is shut down before it is replaced, so none stays bound and
        // its listener never runs against the newer engine in the static field.
        if (tts != null) {
            tts.shutdown();
        }
        // Construction returns before the engine is ready, so speech happens only inside onInit.
        // The callback uses the static tts, which now holds this new instance.
        tts = new TextToSpeech(Flowers.this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // Arabic with the AE region is requested. A missing-data or not-supported
                    // result leaves the card silent and shows a toast.
                    Locale locale = new Locale("ar", "AE");
                    int result = tts.setLanguage(locale);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("error", "This Language is not supported");
                        progressBar.setVisibility(View.GONE);
                        speak.setVisibility(View.VISIBLE);
                        Toast.makeText(Flowers.this, "This Language is not supported", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        ConvertTextToSpeech(text,speed,progressBar,speak);
                    }
                } else if (status == TextToSpeech.ERROR) {
                    Log.e("error", "Initilization Failed!");
                    progressBar.setVisibility(View.GONE);
                    speak.setVisibility(View.VISIBLE);
                    Toast.makeText(Flowers.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
    /**
     * Assumes tts is initialised and has a usable language, which the onInit success branch
     * guarantees. It restores the controls first, then sets rate and speaks.
     */
    public static void ConvertTextToSpeech(String text,Float speed,ProgressBar progressBar, ImageView speak) {
        progressBar.setVisibility(View.GONE);
        speak.setVisibility(View.VISIBLE);

        tts.setSpeechRate(speed);
        // QUEUE_FLUSH cancels anything still being spoken, so fast paging speaks only the latest
        // flower name.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);

    }

    /**
     * The empty override ignores pointer capture changes.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}
}
