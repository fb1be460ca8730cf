/*
 * Robolectric tests that start each screen part as a child would, through FromGrid.open (a grid
 * tile, then a dialog row), and then drive it with clicks and synthetic finger strokes. They check
 * the shown text, the text last spoken by the engine and pixel colours. Native graphics mode makes
 * views and drawables paint real pixels, so the tests compare resources by the colour at their
 * centre instead of by drawable identity. The @After step destroys every screen a test opened, so
 * one test's screens do not stay in FromGrid's static list for the next.
 */
package com.welsator.arabicforkids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welsator.arabicforkids.baseclass.BaseClass;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The screen parts: thumbnail strip, Direction, the drawing pad, Drawing and Writing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenPartsTest {

    @After
    public void closeScreens() {
        // Pauses, stops and destroys each controller that open() recorded, then empties the shared
        // static list.
        FromGrid.closeAll();
    }

    @Test
    public void stripTapShowsAndSpeaksThatCard() {
        // This must run before open() so the app-wide engine has already reported success when the
        // screen starts; lastSpoken then reads from BaseClass.tts.
        FromGrid.arabicReady();
        Activity fruits = FromGrid.open(8, R.id.ll_learn);
        RecyclerView strip = fruits.findViewById(R.id.optionsView);
        // Adapter position 2 is the third card of the strip; the test expects its name both on
        // screen and as the last spoken text.
        strip.findViewHolderForAdapterPosition(2).itemView.performClick();
        FromGrid.runFor(300);
        assertEquals("جوز الهند", text(fruits, R.id.tvName));
        assertEquals("جوز الهند", FromGrid.lastSpoken(BaseClass.tts));
        // Each placeholder picture has its own centre colour, so equal colours show that the image
        // view holds the coconut drawable once Glide delivers it.
        assertEquals(FromGrid.colour(R.drawable.fruitcoconut),
                FromGrid.shown(fruits.findViewById(R.id.cardimage)));
    }

    @Test
    public void directionShowsItsFirstWordAndNextWrapsAfterTheFourth() {
        Activity direction = FromGrid.open(22, R.id.ll_learn);
        assertEquals("الاتجاهات", text(direction, R.id.title));
        assertEquals("شمال", text(direction, R.id.tvName));
        // Four taps on next from the first word bring back the first word, so the test requires
        // next to wrap there.
        for (int i = 0; i < 4; i++) {
            direction.findViewById(R.id.img_next).performClick();
        }
        assertEquals("شمال", text(direction, R.id.tvName));
        direction.findViewById(R.id.img_prev).performClick();
        assertEquals("جنوب", text(direction, R.id.tvName));
    }

    @Test
    public void tracingAStrokeThenTheEraserLeavesThePadEmptyAndTheTickFollowsTheColour() {
        Activity trace = FromGrid.open(0, R.id.ll_write);
        View pad = trace.findViewById(R.id.viewDrawingPad);
        // Baseline centre colour of the untouched pad, used later to prove the eraser empties it.
        int empty = FromGrid.middle(pad);
        trace.findViewById(R.id.imgRedColor).performClick();
        // Picking a colour puts the tick image on that swatch and leaves the other swatches
        // without a drawable.
        assertNotNull(((ImageView) trace.findViewById(R.id.imgRedColor)).getDrawable());
        assertNull(((ImageView) trace.findViewById(R.id.imgYellowColor)).getDrawable());
        // The stroke runs from a quarter to three quarters of the width at half the height, so it
        // crosses the centre pixel that middle() samples.
        FromGrid.stroke(pad);
        assertEquals(ContextCompat.getColor(trace, R.color.c3), FromGrid.middle(pad));
        trace.findViewById(R.id.imgEraser).performClick();
        assertEquals(empty, FromGrid.middle(pad));

        trace.findViewById(R.id.imgNext).performClick();
        assertEquals("ب", FromGrid.lastSpoken(BaseClass.tts));
        // steps starts at 1 for the tap above; each loop pass taps once more, so from letter 2 the
        // 26 passes that reach letter 28, where next is hidden, leave steps at 27.
        int steps = 1;
        for (; trace.findViewById(R.id.imgNext).getVisibility() == View.VISIBLE; steps++) {
            trace.findViewById(R.id.imgNext).performClick();
        }
        assertEquals("the last of the 28 letters", 27, steps);
        // The expected text includes a trailing space and is matched exactly.
        assertEquals("ي ", FromGrid.lastSpoken(BaseClass.tts));
        assertEquals(FromGrid.colour(R.drawable.zb_write), FromGrid.colour(pad.getBackground()));
    }

    @Test
    public void drawingDrawsAStrokeInTheChosenColour() {
        // Row 0 skips the dialog, so tile 25's own tap starts the drawing screen.
        Activity drawing = FromGrid.open(25, 0);
        View pad = drawing.findViewById(R.id.viewDrawingPad);
        drawing.findViewById(R.id.imgBlueColor).performClick();
        FromGrid.stroke(pad);
        assertEquals(ContextCompat.getColor(drawing, R.color.c2), FromGrid.middle(pad));
    }

    @Test
    public void writingShowsATopicsWordsOneAtATime() {
        Activity writing = FromGrid.open(8, R.id.ll_write);
        assertEquals("فواكه", text(writing, R.id.title));
        assertEquals("تفاح", text(writing, R.id.tvName));
        // On the first word the back arrow is hidden, not gone.
        assertEquals(View.INVISIBLE, writing.findViewById(R.id.imgBack).getVisibility());
        View pad = writing.findViewById(R.id.viewDrawingPad);
        int empty = FromGrid.middle(pad);
        FromGrid.stroke(pad);
        // The stroke must change the centre pixel, or the later check that next clears the pad
        // would prove nothing.
        assertNotEquals(empty, FromGrid.middle(pad));

        writing.findViewById(R.id.imgNext).performClick();
        assertEquals("موز", text(writing, R.id.tvName));
        assertEquals("موز", FromGrid.lastSpoken(BaseClass.tts));
        // Moving to the next word clears the pad back to the baseline colour.
        assertEquals("pad cleared", empty, FromGrid.middle(pad));
        writing.findViewById(R.id.imgBack).performClick();
        assertEquals("تفاح", text(writing, R.id.tvName));
        assertEquals("تفاح", FromGrid.lastSpoken(BaseClass.tts));
    }

    /**
     * Casts the view to TextView, so an id of another view type throws ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
