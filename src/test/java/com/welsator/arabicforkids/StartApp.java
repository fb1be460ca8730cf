/*
 * Starts the app the way the launcher intent does and saves an image of its first screen. The
 * package manager supplies the launch intent, and the activity class named in it is built through
 * its full start-up lifecycle. The test then waits until every ImageView on the screen has a
 * drawable. After that it draws the decor view into a bitmap and writes it as a PNG file.
 */
package com.welsator.arabicforkids;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): launches the app's launcher activity under Robolectric as the
 * launcher intent would and saves the start screen to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Returns null when the manifest declares no launcher activity, and then the next line
        // throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Glide decodes the tiles off the main thread and posts them back to it.
        View window = activity.getWindow().getDecorView();
        // The wait is capped at 100 rounds of about 100 ms; after that the picture is saved even
        // if some images are still empty.
        for (int i = 0; i < 100 && !loaded(window); i++) {
            // The sleep gives the background decoding threads time to finish, and idle() then runs
            // the results they posted to the main looper.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        // The relative path is resolved against the working directory, so the target directory
        // must already exist or FileOutputStream throws FileNotFoundException.
        File file = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Start screen saved to " + file.getAbsolutePath());
    }

    /** Whether every picture on the screen has arrived. */
    private static boolean loaded(View view) {
        // Checks an ImageView by whether it has a drawable, checks a ViewGroup through all its
        // children recursively, and treats any other view as loaded; an empty group counts as
        // loaded.
        if (view instanceof ImageView) {
            return ((ImageView) view).getDrawable() != null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (!loaded(((ViewGroup) view).getChildAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }
}
