/*
 * Builds the launcher's topic grid by passing three parallel arrays (Arabic titles, tile images
 * and tile colours) to GridAdaptor in a three-column RecyclerView. onCreate creates a static
 * English TextToSpeech engine and onDestroy shuts it down. The static ConvertTextToSpeech reads
 * that field, so it depends on onCreate having run first.
 */
package com.welsator.arabicforkids;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welsator.arabicforkids.adaptors.GridAdaptor;

import java.util.Locale;

/**
 * The launcher: the topic grid. Positions 0 to 24 follow GridAdaptor.openTopic's topics, 25 is
 * free drawing. Topic names reach this screen in English, so it keeps an English engine of its
 * own.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Static, so ConvertTextToSpeech reaches it without an instance. A second MainActivity's
     * onCreate replaces it, and either activity's onDestroy shuts down whatever engine the field
     * then holds.
     */
    public static TextToSpeech tts;

    /**
     * Parallel to images and bg: entry i of each makes tile i, so all three must keep 26 entries
     * in the same order.
     */
    String[] titles = {"الحروف الأبجدية", "أعداد", "أجزاء الجسم", "ألوان", "أيام الأسبوع",
            "أشهر السنة", "الزهور", "الطيور", "فواكه", "خضروات", "طعام", "مواسم", "الأشكال", "النقل",
            "مدرسة", "المهن", "أجزاء الكمبيوتر", "ملابس", "الحيوانات", "مطبخ", "غرفة المعيشة", "الحمام",
            "الاتجاهات", "عائلة", "الرياضة", "الرسم"};

    int[] images = {R.drawable._a, R.drawable.number1, R.drawable.arm, R.drawable.red,
            R.drawable.monday, R.drawable.jan, R.drawable.floweraster, R.drawable.cocktail,
            R.drawable.apple, R.drawable.vegecapsicum, R.drawable.burger, R.drawable.summer,
            R.drawable.shapecircle, R.drawable.transbicycle, R.drawable.bag, R.drawable.businessman,
            R.drawable.wireclip, R.drawable.shirt, R.drawable.animal1, R.drawable.fork,
            R.drawable.sofa, R.drawable.bathtub, R.drawable.up, R.drawable.father, R.drawable.archer,
            R.drawable.colouroprt};

    /**
     * Sized from images when the object is built, so it matches the tile count; onCreate fills it.
     */
    int[] bg = new int[images.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // English is set only on success; on failure the error is logged, and the
                    // engine stays in tts with no language set.
                    tts.setLanguage(Locale.ENGLISH);
                } else {
                    Log.e("error", "Initilization Failed!");
                }
            }
        });

        // The tiles take the five pen colours in turn.
        int[] colours = {R.color.c1, R.color.c2, R.color.c3, R.color.c4, R.color.c5};
        for (int i = 0; i < bg.length; i++) {
            // Cycles through the five colours, e.g. tile 7 gets 7 % 5 = 2, which is c3, and tile
            // 25 gets 0, which is c1.
            bg[i] = colours[i % colours.length];
        }
        RecyclerView rvTopics = findViewById(R.id.rvTopics);
        // With 26 tiles this gives 8 full rows of three and a last row of two.
        rvTopics.setLayoutManager(new GridLayoutManager(this, 3));
        rvTopics.setAdapter(new GridAdaptor(titles, images, bg, this));
    }

    /**
     * Speaks an English topic name on this screen's engine.
     */
    public static void ConvertTextToSpeech(String text, float rate) {
        tts.setSpeechRate(rate);
        // QUEUE_FLUSH cuts off a name still being spoken, so quick taps speak only the latest
        // name.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    protected void onDestroy() {
        // Shut down before super.onDestroy so the engine is released while the activity still
        // exists.
        tts.shutdown();
        super.onDestroy();
    }
}
