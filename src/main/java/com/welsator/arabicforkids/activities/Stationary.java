/*
 * Shows a card-by-card browser of fourteen school items, each an Arabic name paired by index with
 * a drawable, and speaks the current name. One index field, resID, is moved by the next and
 * previous buttons, by left and right swipes and by local broadcasts carrying an index; each of
 * these redraws image and label and then calls mainTTS. mainTTS uses the engine kept by BaseClass
 * when its ttsSuccess flag is set, and otherwise starts an engine through speakUp, which speaks
 * from its init callback via ConvertTextToSpeech. onCreate registers the receiver and onDestroy
 * removes it and shuts the static engine down.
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

public class Stationary extends AppCompatActivity implements View.OnClickListener {
    private ImageView next, prev, imageView, speak;
    private TextView textView;
    private RecyclerView rvMenus;
    HorizontalAdaptor adaptor;



    /**
     * Parallel to stationaryImages: index i in both arrays must describe the same item, and the
     * lengths must stay equal because one resID indexes both and wraps on stationaryImages.length.
     */
    String[] stationaryNames = new String[]{"حقيبة الظهر","صندوق القلم الرصاص","لوح","ألوان الدهانات","دفاتر الملاحظات","الساعة","كتب","منفذان","حاكم","مقص","كومباس","يوميات","خريطة","حافلة مدرسية"};

    int[] stationaryImages = new int[]{R.drawable.bag,R.drawable.pencilebox,R.drawable.board,R.drawable.colouroprt,R.drawable.notebook,R.drawable.clock,R.drawable.books,R.drawable.pprotector,R.drawable.ruler,R.drawable.scissors,R.drawable.compass,R.drawable.dairy,R.drawable.map,R.drawable.schoolbus};

    /**
     * Current item index, starting at 0; read by mainTTS to choose the spoken name.
     */
    int resID;
    /**
     * Start (x1, y1) and end (x2, y2) of the last touch gesture; onTouchEvent derives diffx and
     * diffy from them.
     */
    float x1=0;
    float x2=0;
    float y1=0;
    float y2=0;
    float diffx;
    float diffy;
    BaseClass baseClass;
    /**
     * Spinner shown while a screen-local speech engine starts; it trades places with the speak
     * button.
     */
    public ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shares its layout with the Sports screen; init supplies this screen's title and data.
        setContentView(R.layout.activity_body_parts);

        // A local broadcast with this action and an int extra named message moves the screen to
        // that index; onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("custom-event-name"));
        init();
    }

    private void init() {
        // Throws ClassCastException unless the application object is a BaseClass; its ttsSuccess
        // flag decides the speech path in mainTTS.
        baseClass = (BaseClass) getApplicationContext();
        progressBar =findViewById(R.id.pbSpeakUp);
        TextView title = findViewById(R.id.title);

        title.setText("مدرسة");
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
        textView.setText(stationaryNames[0]);

        imageView = findViewById(R.id.cardimage);
        imageView.setImageResource(stationaryImages[0]);

        rvMenus = findViewById(R.id.optionsView);
        // Thumbnails come from the same image array, so strip positions line up with resID.
        rvMenus.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        adaptor = new HorizontalAdaptor(stationaryImages, Stationary.this);
        rvMenus.setAdapter(adaptor);

        // The handler uses the main looper, so mainTTS reads the first name on the UI thread about
        // one second after setup.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mainTTS();
            }
        }, 1000);


    }

    /**
     * Shows and speaks the given index without scrolling the thumbnail strip; the parameter
     * carries the same value as the resID field, which mainTTS reads.
     */
    private void setUi(int resID) {
                Glide.with(this).load(stationaryImages[resID]).into(imageView);
                textView.setText(stationaryNames[resID]);
                mainTTS();
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An absent extra gives 0; any value must lie in 0 to 13, since it is kept as resID
            // and indexes both arrays directly.
            resID = (intent.getExtras().getInt("message"));
            Log.d("receiver", "Got message: " + resID);
            setUi(resID);
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home item is handled here, closing the screen; the rest fall back to
        // the superclass.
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
            // Forward wrap: from index 13 the increment gives 14, which equals the length and
            // resets to 0.
            resID++;
            if(resID==stationaryImages.length){
                resID=0;
            }
            // Scrolls the strip so the current thumbnail is visible.
            rvMenus.smoothScrollToPosition(resID);
            Glide.with(this).load(stationaryImages[resID]).into(imageView);
            textView.setText(stationaryNames[resID]);
            mainTTS();

        }
        else if(view==prev){
            // Backward wrap: at 0 the index first becomes 14, so the decrement leaves 13, the last
            // item.
            if(resID==0){
                resID=stationaryImages.length;
            }
            resID--;
            rvMenus.smoothScrollToPosition(resID);
            Glide.with(this).load(stationaryImages[resID]).into(imageView);
            textView.setText(stationaryNames[resID]);
            mainTTS();
        }            else if(view==speak){
            // Speaks the current name again without changing the item.
            mainTTS();
        }
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN and ACTION_UP are compared, and only touches not consumed by a child
        // view reach the activity's onTouchEvent.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                x1 = event.getX();
                y1 = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                x2 = event.getX();
                y2 = event.getY();
                // Example: down at (300, 200) and up at (80, 190) give diffx -220 and diffy -10;
                // the move is mostly horizontal with x2 < x1, so the next item is shown.
                diffx=x2-x1;
                diffy=y2-y1;

                // Horizontal swipe to the right shows the previous item
                if ((x1 < x2)&&(Math.abs(diffy)<Math.abs(diffx))){
                    if(resID==0){
                        resID=stationaryImages.length;
                    }
                    resID--;
                    rvMenus.smoothScrollToPosition(resID);
                    Glide.with(this).load(stationaryImages[resID]).into(imageView);
                    textView.setText(stationaryNames[resID]);
                    mainTTS();

                }

                // Horizontal swipe to the left shows the next item
                if ((x2 < x1)&&(Math.abs(diffy)<Math.abs(diffx))){
                    resID++;
                    if(resID==stationaryImages.length){
                        resID=0;
                    }
                    rvMenus.smoothScrollToPosition(resID);
                    Glide.with(this).load(stationaryImages[resID]).into(imageView);
                    textView.setText(stationaryNames[resID]);
                    mainTTS();


                }
                if ((y1 < y2)&&(Math.abs(diffy)>Math.abs(diffx))){

                }

                break;
        }
        // The event is reported as not consumed.
        return false;
    }
    /**
     * Reads stationaryNames[resID] aloud, checking the music stream volume first on both the
     * shared-engine and local-engine paths.
     */
    public void mainTTS(){

        if (baseClass.ttsSuccess){
            AudioManager audio = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
            final int currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            Log.e("Stream Volume:"," "+currentVolume);
            // With the music stream at zero nothing is spoken; ADJUST_SAME with FLAG_SHOW_UI only
            // shows the volume panel and leaves the level unchanged.
            if(currentVolume == 0) {
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_SAME,AudioManager.FLAG_SHOW_UI);
            }else {
                // Shared engine: the name is handed to BaseClass.ConvertTextToSpeech at rate 0.7,
                // below the normal 1.0.
                BaseClass.ConvertTextToSpeech(stationaryNames[resID],0.7f);
            }
        }else {
            AudioManager audio = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
            final int currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            Log.e("Stream Volume:"," "+currentVolume);
            if(currentVolume == 0) {
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_SAME,AudioManager.FLAG_SHOW_UI);
            }else {
                // The speak button is hidden behind the spinner until onInit brings it back, on
                // success, unsupported language or init error alike.
                progressBar.setVisibility(View.VISIBLE);
                speak.setVisibility(View.GONE);
                speakUp(stationaryNames[resID],0.7f,progressBar,speak);
            }
        }
    }
    /**
     * Static, so all instances of this class share one engine slot; speakUp refills it and
     * onDestroy empties it.
     */
    public static TextToSpeech tts;

    public void speakUp(final String text, final Float speechRate, final ProgressBar progressBar, final ImageView speak) {
        // An earlier call's engine is shut down before it is replaced, so none stays bound and
        // its listener never runs against the newer engine in the static field.
        if (tts != null) {
            tts.shutdown();
        }
        // The engine reports readiness later through onInit, and only then is the text spoken.
        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // Arabic with the UAE region; missing data or no support ends with a toast and
                    // no speech.
                    Locale loc = new Locale("ar", "AE");
                    int result = tts.setLanguage(loc);
                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("error", "This Language is not supported");
                        progressBar.setVisibility(View.GONE);
                        speak.setVisibility(View.VISIBLE);
                        Toast.makeText(Stationary.this,"This Language is not supported",Toast.LENGTH_SHORT).show();

                    } else {
                        ConvertTextToSpeech(text,speechRate,progressBar,speak);
                    }
                } else if (status == TextToSpeech.ERROR) {
                    Log.e("error", "Initilization Failed!");
                    progressBar.setVisibility(View.GONE);
                    speak.setVisibility(View.VISIBLE);
                    Toast.makeText(Stationary.this,"Please Try Again",Toast.LENGTH_SHORT).show();


                }
            }
        });

    }
    /**
     * Works on the static engine, which must be initialised first, as it is when reached from
     * onInit; QUEUE_FLUSH cuts off any speech in progress so only the latest name is heard.
     */
    public static void ConvertTextToSpeech(String text, Float speechRate, ProgressBar progressBar, ImageView speak) {

        progressBar.setVisibility(View.GONE);
        speak.setVisibility(View.VISIBLE);
        tts.setSpeechRate(speechRate);
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    /**
     * Pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}
}
