package com.welsator.arabicforkids.baseclass;

import android.app.Application;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.Locale;

/**
 * The application: owns the app-wide Arabic engine. ttsSuccess turns true only once that engine
 * has started and accepted Arabic; until then every screen speaks through its own engine.
 */
public class BaseClass extends Application {

    public static TextToSpeech tts;
    public boolean ttsSuccess = false;

    @Override
    public void onCreate() {
        super.onCreate();
        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    int result = tts.setLanguage(new Locale("ar", "AE"));
                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("error", "This Language is not supported");
                    } else {
                        ttsSuccess = true;
                    }
                } else {
                    Log.e("error", "Initilization Failed!");
                }
            }
        });
    }

    /**
     * Speaks text on the app-wide engine at the given rate, dropping anything still being spoken.
     */
    public static void ConvertTextToSpeech(String text, Float rate) {
        tts.setSpeechRate(rate);
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }
}
