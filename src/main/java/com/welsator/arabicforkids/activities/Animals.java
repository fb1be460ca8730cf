/*
 * Shows a deck of animal pictures with Arabic names, one card at a time, and reads the current
 * name aloud. Two parallel arrays hold the names and drawable ids, and the field resID is the
 * index that the buttons, horizontal swipes, a local broadcast and the speech routine all read and
 * move. Each change of index reloads the card image through Glide and sets the label, then calls
 * mainTTS. mainTTS either hands the text to BaseClass or builds its own TextToSpeech engine in the
 * static tts field. onDestroy releases the receiver and that engine.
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
 * The activity is itself the click listener for the next, prev and speak views, so onClick tells
 * them apart by comparing references.
 */
public class Animals extends AppCompatActivity implements View.OnClickListener {
    private ImageView imageView, next, prev, speak;
    private TextView textView;
    /**
     * Static, so the static ConvertTextToSpeech can reach the engine that speakUp created.
     */
    public static TextToSpeech tts;
    public ProgressBar progressBar;
    private RecyclerView rvMenus;
    /**
     * Parallel to animalImageIds: both hold 52 entries, and entry i of one belongs to entry i of
     * the other. Adding to one array without the other breaks the wrap-around indexing below.
     */
    String[] animalNames = {"الحيوانات الأليفة", "الماعز", "الأغنام", "البقر", "الثور", "الياك", "الخنزير",
            "الدجاجة", "الحصان", "الحمار", "الجمل", "الفيل", "القط", "الكلب",
            "الجرذ", "الحيوانات البرية", "الأسد", "النمر", "الدب", "الشمبانزي", "الحمار الوحشي", "الزرافة", "الأفعى", "وحيد القرن", "الغزلان", "الثعلب", "الكنغر", " الذئب ", " السنجاب ",
            "حيوانات مائية", "حوت أزرق", "غولد فيش", "كلوون فيش", "كلام", "كراب", "تمساح", "دولفين", "إيسوبود",
            "جيليفيش", "كريل", "لوبستر ", "حشرات", "نملة", "ليدي بيرد", "صرصور", "فراشة", "ذبابة منزلية", "عسل النحل", "سحلية", "خنفساء", "ذبابة التنين", "سكوربيون"};
    int animalImageIds[] = {
            R.drawable.animal1,
            R.drawable.goat,
            R.drawable.sheep,
            R.drawable.cow,
            R.drawable.ox,
            R.drawable.yak,
            R.drawable.animal15,
            R.drawable.hen,
            R.drawable.horse,
            R.drawable.donkey,
            R.drawable.camel,
            R.drawable.elephant,
            R.drawable.cat,
            R.drawable.dog,
            R.drawable.animal14,
            R.drawable.animal4,
            R.drawable.lion,
            R.drawable.tiger,
            R.drawable.animal39,
            R.drawable.animal43,
            R.drawable.animal48,
            R.drawable.animal41,
            R.drawable.snake,
            R.drawable.animal42,
            R.drawable.animal38,
            R.drawable.animal36,
            R.drawable.animal45,
            R.drawable.animal37,
            R.drawable.squirrel,
            R.drawable.animal2,
            R.drawable.wbluewhale,
            R.drawable.goldfish,
            R.drawable.clown,
            R.drawable.wclam,
            R.drawable.wcrab,
            R.drawable.crocodile,
            R.drawable.wdolphin,
            R.drawable.wisopod,
            R.drawable.wjellyfish,
            R.drawable.wkrill,
            R.drawable.wlobster,
            R.drawable.animal3,
            R.drawable.ant,
            R.drawable.ianml9,
            R.drawable.ianml2,
            R.drawable.ianml5,
            R.drawable.ianml8,
            R.drawable.bee,
            R.drawable.lizard,
            R.drawable.ianml10,
            R.drawable.ianml6,
            R.drawable.wscorpio
    };
    BaseClass baseClass;
    HorizontalAdaptor adaptor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_parts);
        // Registered before init builds the views. onDestroy unregisters it, so the pair must stay
        // matched.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("custom-event-name"));
        init();
    }

    private void init() {
        baseClass = (BaseClass) getApplicationContext();
        progressBar = findViewById(R.id.pbSpeakUp);
        TextView title = findViewById(R.id.title);
        title.setText("الحيوانات");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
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
        // Index 0 is shown first, matching resID's default of 0.
        textView.setText(animalNames[0]);
        imageView = findViewById(R.id.cardimage);
        imageView.setImageResource(animalImageIds[0]);
        rvMenus = findViewById(R.id.optionsView);
        rvMenus.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The strip gets the same id array, so strip positions line up with resID when
        // smoothScrollToPosition is called.
        adaptor = new HorizontalAdaptor(animalImageIds, this);
        rvMenus.setAdapter(adaptor);
        // The no-argument Handler posts to this thread's looper, so the first name is spoken one
        // second after setup.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mainTTS();
            }
        }, 1000);
    }

    /**
     * Used by the broadcast path. Unlike onClick, it does not scroll the RecyclerView.
     */
    private void setUi(int resID) {
        Glide.with(this).load(animalImageIds[resID]).into(imageView);
        textView.setText(animalNames[resID]);
        mainTTS();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action-bar home/up item closes the screen, like the back view.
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

    /**
     * Current card index, shared by every navigation path and by mainTTS, which speaks
     * animalNames[resID].
     */
    int resID;

    public void onClick(View v) {
        // Forward wraps at the end: from 51, ++ gives 52, which equals the length, so it resets to
        // 0.
        if (v == next) {
            ++resID;
            if (resID == animalImageIds.length)
                resID = 0;
            rvMenus.smoothScrollToPosition(resID);
            Glide.with(this).load(animalImageIds[resID]).into(imageView);
            textView.setText(animalNames[resID]);
            mainTTS();
        } else if (v == prev) {
            // Backward wraps at the start: from 0 it is set to 52 and the pre-decrement in the
            // scroll call makes it 51. From any other index it just drops by one.
            if (resID == 0)
                resID = animalImageIds.length;
            rvMenus.smoothScrollToPosition(--resID);
            Glide.with(this).load(animalImageIds[resID]).into(imageView);
            textView.setText(animalNames[resID]);
            mainTTS();
        } else if (v == speak) {
            mainTTS();
        }
    }

    /**
     * Touch state: the ACTION_DOWN point is kept until ACTION_UP so the two can be compared.
     */
    float x1 = 0, x2 = 0, y1 = 0, y2 = 0, diffx, diffy;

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
                diffx = x2 - x1;
                diffy = y2 - y1;
                // A swipe counts only when the horizontal travel is larger than the vertical.
                // Moving right (x1 < x2) goes to the previous card, just like prev. For example,
                // down at x=300 and up at x=100 with a 20-pixel vertical drift gives diffx -200,
                // so the next card shows.
                if (x1 < x2 && Math.abs(diffy) < Math.abs(diffx)) {
                    if (resID == 0)
                        resID = animalImageIds.length;
                    rvMenus.smoothScrollToPosition(--resID);
                    Glide.with(this).load(animalImageIds[resID]).into(imageView);
                    textView.setText(animalNames[resID]);
                    mainTTS();
                }
                // The mirror case: moving left advances with the same wrap as next. Only one of
                // the two branches can fire, because x1 < x2 and x2 < x1 exclude each other.
                if (x2 < x1 && Math.abs(diffy) < Math.abs(diffx)) {
                    ++resID;
                    if (resID == animalImageIds.length)
                        resID = 0;
                    rvMenus.smoothScrollToPosition(resID);
                    Glide.with(this).load(animalImageIds[resID]).into(imageView);
                    textView.setText(animalNames[resID]);
                    mainTTS();
                }
                break;
        }

        // Returning false reports the event as not consumed.
        return false;
    }

    public void mainTTS() {
        // Two speech paths: when BaseClass reports success, its static converter is used;
        // otherwise this screen builds an engine through speakUp.
        if (baseClass.ttsSuccess) {
            AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int amStreamMusicVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
            Log.e("Stream Volume:", " " + amStreamMusicVolume);

            // With the media stream muted, ADJUST_SAME plus FLAG_SHOW_UI shows the volume panel
            // without changing the level, and nothing is spoken.
            if (amStreamMusicVolume == 0) {
                am.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_SAME,
                        AudioManager.FLAG_SHOW_UI
                );
            } else {
                // 0.7 is slower than the normal rate of 1.0.
                Float rate = 0.7f;
                BaseClass.ConvertTextToSpeech(animalNames[resID], rate);
            }
        } else {
            AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int amStreamMusicVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
            Log.e("Stream Volume:", " " + amStreamMusicVolume);

            if (amStreamMusicVolume == 0) {
                am.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_SAME,
                        AudioManager.FLAG_SHOW_UI
                );
            } else {
                // The progress bar replaces the speak button while the engine initialises. The
                // onInit callback switches them back.
                progressBar.setVisibility(View.VISIBLE);
                speak.setVisibility(View.GONE);
                Float rate = 0.7f;
                speakUp(animalNames[resID], rate, progressBar, speak);
            }
        }
    }

    public void speakUp(final String text, final Float speechRate, final ProgressBar progressBar, final ImageView speak) {
        // Builds a fresh engine on every call and replaces the static tts. An earlier call's
        // engine is shut down first, so none stays bound and its listener never runs against the
        // newer engine in the static field.
        if (tts != null) {
            tts.shutdown();
        }
        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // The engine is asked for Arabic with the AE country.
                    Locale loc = new Locale("ar", "AE");
                    int result = tts.setLanguage(loc);

                    // A missing or unsupported language ends with a toast, and the button is
                    // restored without speaking.
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("error", "This Language is not supported");
                        progressBar.setVisibility(View.GONE);
                        speak.setVisibility(View.VISIBLE);
                        Toast.makeText(Animals.this, "This Language is not supported", Toast.LENGTH_SHORT).show();
                    } else {
                        //TTS is succesfully initialize.
                        ConvertTextToSpeech(text, speechRate, progressBar, speak);
                    }
                } else if (status == TextToSpeech.ERROR) {
                    // An ERROR status also restores the button. Any status other than SUCCESS or
                    // ERROR leaves the progress bar showing.
                    Log.e("error", "Initilization Failed!");
                    progressBar.setVisibility(View.GONE);
                    speak.setVisibility(View.VISIBLE);
                    Toast.makeText(Animals.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    /**
     * Needs tts to be initialised already, so it is only called from onInit.
     */
    public static void ConvertTextToSpeech(String text, Float speechRate, ProgressBar progressBar, ImageView speak) {
        progressBar.setVisibility(View.GONE);
        speak.setVisibility(View.VISIBLE);
        tts.setSpeechRate(speechRate);
        // QUEUE_FLUSH drops any utterance still playing, so rapid taps speak only the latest name.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }


    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent's int extra "message" is taken as the new card index and must lie in 0 to
            // 51. A missing key reads as 0.
            resID = intent.getExtras().getInt("message");
            Log.d("receiver", "Got message: " + resID);
            setUi(resID);
        }
    };
}
