/*
 * Runs the app under Robolectric through FromGrid helpers, covering the launcher grid, the topic
 * dialog and its learn button, and the two speech paths. The application engine's ttsSuccess is
 * driven by calling its init listener directly with chosen statuses and language availability. A
 * screen's own engine is checked against the app-wide one, along with the volume-0 case.
 */
package com.welsator.arabicforkids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import com.welsator.arabicforkids.activities.Alphabets;
import com.welsator.arabicforkids.activities.Animals;
import com.welsator.arabicforkids.activities.Bathroom;
import com.welsator.arabicforkids.activities.Birds;
import com.welsator.arabicforkids.activities.BodyParts;
import com.welsator.arabicforkids.activities.Clothes;
import com.welsator.arabicforkids.activities.ColorsNew;
import com.welsator.arabicforkids.activities.Computer;
import com.welsator.arabicforkids.activities.Direction;
import com.welsator.arabicforkids.activities.Family;
import com.welsator.arabicforkids.activities.Flowers;
import com.welsator.arabicforkids.activities.Food;
import com.welsator.arabicforkids.activities.Fruits;
import com.welsator.arabicforkids.activities.Kitchen;
import com.welsator.arabicforkids.activities.LivingRoom;
import com.welsator.arabicforkids.activities.Months;
import com.welsator.arabicforkids.activities.Numbers;
import com.welsator.arabicforkids.activities.Professions;
import com.welsator.arabicforkids.activities.Seasons;
import com.welsator.arabicforkids.activities.Shapes;
import com.welsator.arabicforkids.activities.Sports;
import com.welsator.arabicforkids.activities.Stationary;
import com.welsator.arabicforkids.activities.Transportation;
import com.welsator.arabicforkids.activities.Vegetables;
import com.welsator.arabicforkids.activities.Weekday;
import com.welsator.arabicforkids.baseclass.BaseClass;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Locale;

/** The app shell: start, topic dialog, learn, and the app-wide engine. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Runs after every test so screens opened by one test do not carry over into the next.
     */
    @After
    public void closeScreens() {
        FromGrid.closeAll();
    }

    @Test
    public void startShowsTwentySixTitledTiles() {
        MainActivity main = FromGrid.launcher();
        // Covers all 26 entries of MainActivity.titles; tile 25 must be the drawing tile.
        for (int position = 0; position < 26; position++) {
            TextView title = FromGrid.tile(main, position).findViewById(R.id.title);
            assertFalse("tile " + position, title.getText().toString().isEmpty());
        }
        assertEquals("الرسم", ((TextView) FromGrid.tile(main, 25).findViewById(R.id.title)).getText());
    }

    @Test
    public void topicTileOpensTheDialogAndCloseDismissesIt() {
        MainActivity main = FromGrid.launcher();
        // Tile 3 is the colours topic; a topic tile opens a dialog rather than starting a screen.
        FromGrid.tile(main, 3).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.closebtn).performClick();
        assertFalse(dialog.isShowing());
        // Closing the dialog must start nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void learnOpensEachTopicAndSpeaksItsEnglishName() {
        // In grid order for tiles 0 to 24; tile 25, drawing, has no learn screen.
        Class<?>[] screens = {Alphabets.class, Numbers.class, BodyParts.class, ColorsNew.class,
                Weekday.class, Months.class, Flowers.class, Birds.class, Fruits.class,
                Vegetables.class, Food.class, Seasons.class, Shapes.class, Transportation.class,
                Stationary.class, Professions.class, Computer.class, Clothes.class, Animals.class,
                Kitchen.class, LivingRoom.class, Bathroom.class, Direction.class, Family.class,
                Sports.class};
        // English names, matched against what the launcher's English engine last spoke.
        String[] names = {"Alphabets", "Numbers", "Body Parts", "Colors", "Days of the Week",
                "Months of the Year", "Flowers", "Birds", "Fruits", "Vegetables", "Food", "Seasons",
                "Shapes", "Transportation", "Stationary", "Professions", "Computer Parts",
                "Clothes", "Animals", "Kitchen", "Living Room", "Bathroom", "Directions", "Family",
                "Sports"};
        MainActivity main = FromGrid.launcher();
        for (int position = 0; position < screens.length; position++) {
            FromGrid.tile(main, position).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.ll_learn).performClick();
            assertEquals(screens[position].getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            // Checked on MainActivity.tts, not on BaseClass.tts, so topic names use the launcher's
            // own engine.
            assertEquals(names[position], FromGrid.lastSpoken(MainActivity.tts));
        }
    }

    @Test
    public void ttsSuccessOnlyWhenTheEngineStartsAndAcceptsArabic() {
        BaseClass app = (BaseClass) RuntimeEnvironment.getApplication();
        // Takes the listener of the engine that BaseClass.onCreate built and calls it directly
        // with chosen statuses.
        TextToSpeech.OnInitListener init = shadowOf(BaseClass.tts).getOnInitListener();
        // Three steps: success without Arabic available leaves false, error with Arabic available
        // leaves false, and only success with Arabic available sets true.
        init.onInit(TextToSpeech.SUCCESS);
        assertFalse("Arabic missing", app.ttsSuccess);
        ShadowTextToSpeech.addLanguageAvailability(new Locale("ar", "AE"));
        init.onInit(TextToSpeech.ERROR);
        assertFalse("engine failed", app.ttsSuccess);
        init.onInit(TextToSpeech.SUCCESS);
        assertTrue(app.ttsSuccess);
    }

    @Test
    public void aScreenSpeaksThroughItsOwnEngineUntilTheAppWideOneIsReady() {
        // Tile 11 is seasons, opened through the dialog's learn button while ttsSuccess is still
        // false.
        Seasons seasons = FromGrid.open(11, R.id.ll_learn);
        FromGrid.runFor(1000);
        TextToSpeech own = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The screen has built its own engine and stored it in its static field.
        assertSame(Seasons.tts, own);
        ShadowTextToSpeech.addLanguageAvailability(new Locale("ar", "AE"));
        shadowOf(own).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Once that engine initialises with Arabic, the screen speaks its first word, "الصيف".
        assertEquals("الصيف", FromGrid.lastSpoken(own));
        // Nothing goes through the app-wide engine while it has not reported success.
        assertNull(FromGrid.lastSpoken(BaseClass.tts));

        // After the app-wide engine is ready, the speak button uses it, but only when music volume
        // is above 0.
        FromGrid.arabicReady();
        FromGrid.volume(0);
        seasons.findViewById(R.id.speak).performClick();
        assertNull("silent at volume 0", FromGrid.lastSpoken(BaseClass.tts));
        FromGrid.volume(7);
        seasons.findViewById(R.id.speak).performClick();
        assertEquals("الصيف", FromGrid.lastSpoken(BaseClass.tts));
    }
}
