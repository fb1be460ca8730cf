/*
 * Shows the four compass directions as Arabic words with pictures, one at a time, and speaks the
 * current word aloud. The next and previous buttons, horizontal swipes and a local broadcast
 * carrying an index all move the shared index, then refresh the picture, the word and the speech.
 * Speech uses the application's engine once BaseClass reports it ready. Until then, each request
 * builds a screen-owned engine in the static tts and shows a progress bar in place of the speak
 * button while that engine starts. The receiver registered in onCreate and the screen's engine are
 * both released in onDestroy.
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
 * One direction at a time: name, picture and spoken word. Buttons, swipes, the thumbnail list's
 * broadcast and speech all share the index resID.
 */
public class Direction extends AppCompatActivity implements View.OnClickListener {
    private RecyclerView rvMenus;
    private ImageView imageView;
    private TextView textView;
    private ImageView prev;
    private ImageView next;
    private ImageView speak;
    BaseClass baseClass;
    /**
     * The touch-down point is kept here between events, so the ACTION_UP branch can measure the
     * swipe against it.
     */
    float x1 = 0,x2 = 0,y1=0, y2=0, diffx,diffy;
    public ProgressBar progressBar;
    /**
     * Built over directionImages, so thumbnail positions match resID and
     * smoothScrollToPosition(resID) brings the current picture into view.
     */
    HorizontalAdaptor adaptor;
    /**
     * Indexes directionNames and directionImages together and must stay within 0..3. Every
     * navigation path wraps it instead of clamping.
     */
    int resID;

    /**
     * Only set by speakUp, and only used when the app-wide engine is not ready. It stays null if
     * speech always went through BaseClass.
     */
    public static TextToSpeech tts;


    /**
     * Parallel to directionImages: same order and length, so one index picks both the word and
     * its picture.
     */
    String[] directionNames = {
            "شمال",
            "شرق",
            "غرب",
            "جنوب"
    };

    /**
     * Index 0 is also the item shown when the screen opens.
     */
    int[] directionImages = {

            R.drawable.up,
            R.drawable.right,
            R.drawable.left1,
            R.drawable.down
    };


    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The index is taken from the intent as it arrives, so later next and previous steps
            // continue from the received item. setUi does not scroll the thumbnail list.
            resID = intent.getExtras().getInt("message");
            Log.d("receiver", "Got message: " + resID);
            setUi(resID);
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_parts);

        // Paired with the unregister in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("custom-event-name"));

        // Runs after setContentView, because init looks up views from that layout.
        init();

    }

    private void init() {
        TextView toolBarTitle = findViewById(R.id.title);
        toolBarTitle.setText("الاتجاهات");
        ImageView imgBack = findViewById(R.id.back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        baseClass= (BaseClass) getApplicationContext();
        progressBar = findViewById(R.id.pbSpeakUp);
        next = findViewById(R.id.img_next);
        prev = findViewById(R.id.img_prev);
        speak = findViewById(R.id.speak);
        next.setOnClickListener(this);
        prev.setOnClickListener(this);
        speak.setOnClickListener(this);

        textView = findViewById(R.id.tvName);
        // The first item is set directly here; later changes load the picture through Glide.
        textView.setText(directionNames[0]);
        imageView = findViewById(R.id.cardimage);
        imageView.setImageResource(directionImages[0]);
        rvMenus = findViewById(R.id.optionsView);
        rvMenus.setLayoutManager(new LinearLayoutManager(
                this, LinearLayoutManager.HORIZONTAL, false)
        );

        adaptor = new HorizontalAdaptor(directionImages, this);

        rvMenus.setAdapter(adaptor);
        // Posts to the main thread one second after init and speaks whatever resID holds then.
        // That is 0 unless the child has already moved on.
        Handler handler_auto = new Handler();
        handler_auto.postDelayed(new Runnable() {
            @Override
            public void run() {
                mainTTS();
            }
        }, 1000);
    }
    /**
     * The parameter hides the field of the same name. mainTTS still reads the field, so callers
     * must assign the field first, as the receiver does.
     */
    private void setUi(int resID) {
        Glide.with(this).load(directionImages[resID]).into(imageView);
        textView.setText(directionNames[resID]);

        mainTTS();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's home arrow closes the screen, the same as the back image set up in init.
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
        if (v == next) {
            resID++;
            // The index wraps forward: from 3, the increment gives 4, which equals the length, so
            // it becomes 0.
            if (resID == directionImages.length)
                resID = 0;
            rvMenus.smoothScrollToPosition(resID);
            Glide.with(this).load(directionImages[resID]).into(imageView);
            textView.setText(directionNames[resID]);
            mainTTS();
        } else if (v == prev) {
            // The index wraps backward: from 0, it is first set to 4, then the decrement gives 3,
            // the last item.
            if (resID == 0)
                resID = directionImages.length;
            resID--;
            rvMenus.smoothScrollToPosition(resID);
            Glide.with(this).load(directionImages[resID]).into(imageView);
            textView.setText(directionNames[resID]);
            mainTTS();
        } else if (v == speak) {
            mainTTS();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * The activity only gets touches that no view under the finger consumed. Swipes over buttons
     * or the thumbnail list do not reach this method.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                x1 = event.getX();
                y1 = event.getY();
                break;

            case MotionEvent.ACTION_UP:
                x2 = event.getX();
                y2 = event.getY();
                // A swipe counts as horizontal only when the sideways movement exceeds the
                // vertical one. Example: down at (100,200) and up at (300,250) give diffx 200 and
                // diffy 50, so this is a rightward swipe and selects the previous item.
                diffx = x2-x1;
                diffy = y2-y1;
                // swipe right: previous item
                if (x1 < x2 && Math.abs(diffy)<Math.abs(diffx)) {
                    if (resID == 0)
                        resID = directionImages.length;
                    resID--;
                    rvMenus.smoothScrollToPosition(resID);
                    Glide.with(this).load(directionImages[resID]).into(imageView);
                    textView.setText(directionNames[resID]);
                    mainTTS();
                }
                // swipe left: next item
                if (x2 < x1 && Math.abs(diffy)<Math.abs(diffx)) {
                    resID++;
                    if (resID == directionImages.length)
                        resID = 0;
                    rvMenus.smoothScrollToPosition(resID);
                    Glide.with(this).load(directionImages[resID]).into(imageView);
                    textView.setText(directionNames[resID]);
                    mainTTS();
                }
                if (y1 < y2 && Math.abs(diffx)<Math.abs(diffy)) {

                }


            case MotionEvent.ACTION_CANCEL:

                break;
        }
        // Returning false reports the event as not consumed. Navigation has already happened
        // above.
        return false;
    }


    /**
     * Speaks directionNames[resID] at rate 0.7, slower than the normal 1.0. Both branches first
     * check the music stream's volume.
     */
    public void mainTTS()
    {
        if (baseClass.ttsSuccess)
        {
            AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            Log.e("Stream Volume:", " " + currentVolume);

            // At volume 0, ADJUST_SAME with FLAG_SHOW_UI only shows the volume panel without
            // changing the level, and nothing is spoken.
            if (currentVolume == 0)
            {
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
            }
            else
            {
                // Speaks on the app-wide engine, so no progress indicator is shown.
                BaseClass.ConvertTextToSpeech(directionNames[resID], 0.7f);
            }
        }
        else{
            AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            Log.e("Stream Volume:", " " + currentVolume);

            if (currentVolume == 0)
            {
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
            }
            else
            {
                // The button swap is undone by ConvertTextToSpeech, or by either failure branch in
                // onInit.
                progressBar.setVisibility(View.VISIBLE);
                speak.setVisibility(View.GONE);

                speakUp(directionNames[resID], 0.7f, progressBar, speak);
            }
        }
    }
    public void speakUp(final String text, final Float f, final ProgressBar progressBar, final ImageView speak) {
        // Each call replaces the static tts with a new engine. onInit runs later, and by then tts
        // holds this engine, so the callback can use it.
        // An earlier call's engine is shut down before it is replaced, so none stays bound and
        // its listener never runs against the newer engine in the static field.
        if (tts != null) {
            tts.shutdown();
        }
        // Creation returns at once; onInit runs later with the result, and all speaking happens
        // from there.
        tts = new TextToSpeech(Direction.this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {

                    // Arabic as used in the UAE, the same locale the app-wide engine asks for in
                    // BaseClass.
                    Locale locale = new Locale("ar", "AE");
                    int result = tts.setLanguage(locale);


                    // Both results mean the engine cannot speak Arabic. The button is restored and
                    // the child is told.
                    if (result == TextToSpeech.LANG_MISSING_DATA ||
                            result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("error", "This Language is not supported");
                        progressBar.setVisibility(View.GONE);
                        speak.setVisibility(View.VISIBLE);
                        Toast.makeText(Direction.this, "This Language is not supported", Toast.LENGTH_SHORT).show();
                    } else {
                        ConvertTextToSpeech(text, f, progressBar, speak);
                    }
                } else if (status == TextToSpeech.ERROR) {
                    Log.e("error", "Initilization Failed!");
                    progressBar.setVisibility(View.GONE);
                    speak.setVisibility(View.VISIBLE);
                    Toast.makeText(Direction.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Uses this class's static tts, not BaseClass's, so it must run only after speakUp's engine
     * has initialised. QUEUE_FLUSH drops any word still being spoken, so quick taps do not pile
     * up.
     */
    public static void ConvertTextToSpeech(String text, Float f, ProgressBar progressBar, ImageView speak) {
        progressBar.setVisibility(View.GONE);
        speak.setVisibility(View.VISIBLE);
        tts.setSpeechRate(f);
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }
}
