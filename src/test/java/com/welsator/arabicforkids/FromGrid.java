package com.welsator.arabicforkids;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welsator.arabicforkids.baseclass.BaseClass;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Test helper: starts screens as a child does, from the launcher grid and a tile's dialog.
 */
public final class FromGrid {

    /** Screens opened by the running test; their receivers stay registered until closed. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** A new launcher screen, on a phone whose music volume is up. */
    public static MainActivity launcher() {
        volume(7);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static void volume(int level) {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, level, 0);
    }

    /** The grid's tile at position, bound and laid out. */
    public static View tile(MainActivity main, int position) {
        RecyclerView grid = main.findViewById(R.id.rvTopics);
        grid.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Taps the tile at position on a new launcher, then the dialog row (none when 0), and starts
     * the screen that this asks for.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(int position, int row) {
        MainActivity main = launcher();
        tile(main, position).performClick();
        if (row != 0) {
            ShadowDialog.getLatestDialog().findViewById(row).performClick();
        }
        Intent started = shadowOf(main).getNextStartedActivity();
        try {
            Class<T> screen = (Class<T>) Class.forName(started.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(screen, started).setup();
            opened.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Closes the screens that open() started, as the back arrow would. */
    public static void closeAll() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
    }

    /** Starts the app-wide engine with Arabic available, so that ttsSuccess is set. */
    public static void arabicReady() {
        ShadowTextToSpeech.addLanguageAvailability(new Locale("ar", "AE"));
        shadowOf(BaseClass.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    }

    /** Runs the main thread on for ms, letting Glide's background decoding post back. */
    public static void runFor(int ms) {
        for (int i = 0; i < ms / 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The colour at the middle of a drawable: each placeholder picture has its own. */
    public static int colour(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 64, 64);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(32, 32);
    }

    /** The colour of the picture that an image view shows, once Glide has delivered it. */
    public static int shown(ImageView view) {
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            runFor(50);
        }
        return colour(view.getDrawable());
    }

    public static int colour(int drawableRes) {
        return colour(RuntimeEnvironment.getApplication().getDrawable(drawableRes));
    }

    /** A finger stroke across the middle of a view. */
    public static void stroke(View pad) {
        float y = pad.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, pad.getWidth() / 4f, y, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, pad.getWidth() * 3 / 4f, y, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, pad.getWidth() * 3 / 4f, y, 0));
    }

    /** The colour at the middle of a view as it draws itself. */
    public static int middle(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    public static String lastSpoken(TextToSpeech tts) {
        return shadowOf(tts).getLastSpokenText();
    }
}
