/*
 * Shows computer parts one at a time as a picture with an Arabic label and speaks the label. The
 * current index resID is moved by the next and previous buttons, horizontal swipes, or a local
 * broadcast carrying an index; each path loads the image with Glide, sets the label and calls
 * mainTTS. mainTTS either uses the application-wide engine when its flag says it is ready, or
 * calls speakUp to build a static per-screen TextToSpeech that selects Arabic in its init callback
 * before speaking. The receiver's registration in onCreate is paired with its removal, and the
 * engine's shutdown, in onDestroy.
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

public class Computer extends AppCompatActivity implements View.OnClickListener {
    /**
     * Start and end points of a touch gesture, set on ACTION_DOWN and ACTION_UP.
     */
    float x1 = 0, x2 = 0, y1 = 0, y2 = 0;
    private RecyclerView rvMenus;
    HorizontalAdaptor adaptor;
    private ImageView imageView;
    private TextView textView;
    BaseClass baseClass;
    public ProgressBar progressBar;
    private ImageView next, prev, speak;
    /**
     * One engine per class, shared by every instance; speakUp and onDestroy shut it down.
     */
    public static TextToSpeech tts;
    float diffx, diffy;
    /**
     * Position in the two parallel arrays, read by mainTTS to choose the text spoken.
     */
    int resID;
    /**
     * Parallel to partImages, 17 entries each; any addition must go into both arrays at the same
     * position, or navigation will show mismatched labels or index past the end.
     */
    String[] partNames = {
            "مقطع الأسلاك", "قرص مضغوط" ,"القرص الصلب","جهاز التوجيه","سماعة الرأس",
            "لوحة المفاتيح" , "رام" , "شاشة" , "اللوحة الأم" , "ماوس", "طابعة","مروحة معالج", "معالج",
            "ماسح ضوئي", "مكبر صوت", "كاميرا ويب", "قرص مرن"
    };
    int[] partImages = {
            R.drawable.wireclip, R.drawable.cd, R.drawable.chard,R.drawable.rrouter,R.drawable.cheadphones,
            R.drawable.keyboard, R.drawable.ram, R.drawable.lcd,R.drawable.cmother, R.drawable.mouse,
            R.drawable.printer, R.drawable.processorfan, R.drawable.cpu,R.drawable.cscanner,
            R.drawable.cspeaker, R.drawable.cwebcam, R.drawable.floppy

    };
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Taken unchecked as an index, so it must lie in 0..16.
            resID = intent.getExtras().getInt("message");
            Log.d("receiver", "Got message: " + resID);

          setUi(resID);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_parts);
        // Listens for the same action string as the colours screen, so whichever screens are alive
        // receive the broadcast.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("custom-event-name"));

        init();

    }
    private void init(){
        // The application object is cast to BaseClass to read its ttsSuccess flag in mainTTS.
        baseClass =  (BaseClass)getApplicationContext();
        progressBar = findViewById(R.id.pbSpeakUp);
        TextView title = findViewById(R.id.title);
        title.setText("أجزاء الكمبيوتر");
        ImageView back = findViewById(R.id.back);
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
        textView.setText(partNames[0]);
        imageView = findViewById(R.id.cardimage);
        imageView.setImageResource(partImages[0]);
        rvMenus = findViewById(R.id.optionsView);
        rvMenus.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        adaptor = new HorizontalAdaptor(partImages,Computer.this);
        rvMenus.setAdapter(adaptor);
        // speak the first item after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mainTTS();
            }
        }, 1000);


    }
     /**
      * Shows and speaks the item at value; no scroll of rvMenus happens here.
      */
     private void setUi(int value){
        Glide.with(this)
                .load(partImages[value])
                .into(imageView);
        textView.setText(partNames[value]);
         mainTTS();
     }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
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

    @Override
    public void onClick(View v) {
        if (v == next){
            // Wraps forward: after the last part (index 16) the increment gives 17, the length, so
            // it returns to 0.
            resID = resID+1;
            if (resID == partImages.length){
                resID = 0;
            }
            rvMenus.smoothScrollToPosition(resID);
            Glide.with(this)
                    .load(partImages[resID])
                    .into(imageView);
            textView.setText(partNames[resID]);
            mainTTS();

            }
        else if (v == prev){
            // Wraps backward: index 0 is raised to 17 so that the decrement lands on 16.
            if (resID == 0){
                resID = partImages.length;
            }
            resID = resID-1;
            rvMenus.smoothScrollToPosition(resID);
            Glide.with(this)
                    .load(partImages[resID])
                    .into(imageView);
            textView.setText(partNames[resID]);
            mainTTS();
        }
        else if(v==speak){
            mainTTS();

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent touchEvent) {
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
                // Moving right with |diffy| < |diffx| goes to the previous part. For example, (50,
                // 100) to (250, 130) gives diffx 200 and diffy 30.
                if (x1 < x2) {

                    if (Math.abs(diffy) < Math.abs(diffx)) {


                        if (resID == 0) {
                            resID = partImages.length;
                        }
                        resID = resID - 1;

                        rvMenus.smoothScrollToPosition(resID);
                        Glide.with(this)
                                .load(partImages[resID])
                                .into(imageView);
                        textView.setText(partNames[resID]);
                        mainTTS();



                    }
                }
                // A leftward, mostly horizontal drag goes to the next part and wraps at the end.
                if (x2 < x1) {

                    if (Math.abs(diffy) < Math.abs(diffx)){
                        resID = resID+1;
                        if (resID == partImages.length){
                            resID = 0;
                        }
                        rvMenus.smoothScrollToPosition(resID);
                        Glide.with(this)
                                .load(partImages[resID])
                                .into(imageView);
                        textView.setText(partNames[resID]);
                        mainTTS();


                    }
                }
                if (y1 < y2){
                    if (Math.abs(diffx) < Math.abs(diffy)){

                    }
                }

                break;
        }
        // Returning false reports the event as not consumed.
        return false;
    }
    public void mainTTS() {
        if (baseClass.ttsSuccess) {
            AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int value = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            Log.e("Stream Volume:", " " + value);
            // With the music stream at 0 nothing is spoken, and the volume panel is shown with the
            // level unchanged.
            if (value == 0) {
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
            } else {
                // The application's engine speaks the current part at rate 0.70.
                BaseClass.ConvertTextToSpeech(partNames[resID],0.70f);
            }
        } else {
            AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int value = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            Log.e("Stream Volume:", " " + value);
            if (value == 0) {
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
            } else {
                // The speak button is hidden until speakUp's callback finishes, which prevents
                // repeated taps while the engine starts.
                progressBar.setVisibility(View.VISIBLE);
                speak.setVisibility(View.GONE);
                speakUp(partNames[resID],0.70f,progressBar,speak);
            }
        }
    }
    public void speakUp(final String text, final Float f, final ProgressBar progressBar, final ImageView speak) {
        // An earlier call's engine is shut down before it is replaced, so none stays bound and
        // its listener never runs against the newer engine in the static field.
        if (tts != null) {
            tts.shutdown();
        }
        // Construction returns at once; onInit later reports SUCCESS or ERROR, and only on success
        // with Arabic available is the text spoken.
        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // Uses Arabic with the United Arab Emirates region; missing or unsupported
                    // language data restores the button and shows a toast.
                    Locale locale = new Locale("ar", "AE");
                    int result = tts.setLanguage(locale);
                    if (result == TextToSpeech.LANG_MISSING_DATA//Language data is missing or the language is not supported
                            || result == TextToSpeech.LANG_NOT_SUPPORTED)
                    {
                        Log.e("error", "This Language is not supported");
                        progressBar.setVisibility(View.GONE);
                        speak.setVisibility(View.VISIBLE);
                        Toast.makeText(Computer.this, "This Language is not supported", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        ConvertTextToSpeech(text,f,progressBar,speak);
                    }
                }else if (status == TextToSpeech.ERROR)
                {
                    // On init failure the progress bar is hidden, the speak button returns, and a
                    // retry toast is shown.
                    Log.e("error", "Initilization Failed!");
                    progressBar.setVisibility(View.GONE);
                    speak.setVisibility(View.VISIBLE);
                    Toast.makeText(Computer.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Uses the static tts, so it is valid only after onInit has reported success. QUEUE_FLUSH
     * replaces any speech already queued.
     */
    public static void ConvertTextToSpeech(String text,Float f,ProgressBar progressBar,ImageView speak) {
        progressBar.setVisibility(View.GONE);
        speak.setVisibility(View.VISIBLE);
        tts.setSpeechRate(f);
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    /**
     * An empty override, so changes in pointer capture have no effect on this screen.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}
}
