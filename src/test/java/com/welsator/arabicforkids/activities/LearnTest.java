/*
 * Tests the learn screens opened from grid tiles through the dialog's learn row. One test scrolls
 * the thumbnail strip to a card, taps it, and checks the card's name and picture. The other two do
 * not make the app-wide engine ready, so each screen relies on its own TextToSpeech instance. They
 * check that next swaps that instance and that closing the screen shuts the last one down. They
 * also check that the speak button stays hidden until the screen's own engine reports a successful
 * start.
 */
package com.welsator.arabicforkids.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welsator.arabicforkids.FromGrid;
import com.welsator.arabicforkids.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The learn screens, started from the grid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LearnTest {

    @After
    public void closeScreens() {
        FromGrid.closeAll();
    }

    @Test
    public void cardsShowTheirOwnNames() {
        Activity animals = FromGrid.open(18, R.id.ll_learn);
        // Index 42 is beyond the first visible items, so showCard scrolls before tapping.
        showCard(animals, 42);
        assertEquals("نملة", ((TextView) animals.findViewById(R.id.tvName)).getText().toString());
        assertEquals(FromGrid.colour(R.drawable.ant),
                FromGrid.shown(animals.findViewById(R.id.cardimage)));

        Activity numbers = FromGrid.open(1, R.id.ll_learn);
        showCard(numbers, 13);
        assertEquals("أربعة عشر", ((TextView) numbers.findViewById(R.id.tvName)).getText().toString());

        // Destroys the animals and numbers screens first, so fruits is the only open screen.
        FromGrid.closeAll();
        Activity fruits = FromGrid.open(8, R.id.ll_learn);
        showCard(fruits, 21);
        assertEquals("الشمام", ((TextView) fruits.findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void withoutTheAppWideEngineALearnScreenKeepsOneEngineAndReleasesItOnClose() {
        // Covers tile positions 0 to 24, each opened through its learn row.
        for (int position = 0; position < 25; position++) {
            Activity learn = FromGrid.open(position, R.id.ll_learn);
            FromGrid.runFor(1000);
            // ShadowTextToSpeech returns the most recently constructed engine, so first is the
            // screen's engine before the tap and second is the one created by next.
            TextToSpeech first = ShadowTextToSpeech.getLastTextToSpeechInstance();
            learn.findViewById(R.id.img_next).performClick();
            TextToSpeech second = ShadowTextToSpeech.getLastTextToSpeechInstance();
            assertTrue("tile " + position, shadowOf(first).isShutdown());
            assertFalse("tile " + position, shadowOf(second).isShutdown());
            FromGrid.closeAll();
            assertTrue("tile " + position, shadowOf(second).isShutdown());
        }
    }

    @Test
    public void withArabicMissingEveryLearnScreenGivesTheSpeakButtonBack() {
        for (int position = 0; position < 25; position++) {
            Activity learn = FromGrid.open(position, R.id.ll_learn);
            FromGrid.runFor(1000);
            assertEquals("tile " + position, View.GONE, learn.findViewById(R.id.speak).getVisibility());
            TextToSpeech own = ShadowTextToSpeech.getLastTextToSpeechInstance();
            // Simulates a successful start on the screen's own engine. No Arabic locale was added
            // through arabicReady, and the test still expects the speak button shown and the
            // progress bar gone.
            shadowOf(own).getOnInitListener().onInit(TextToSpeech.SUCCESS);
            assertEquals("tile " + position, View.VISIBLE, learn.findViewById(R.id.speak).getVisibility());
            assertEquals("tile " + position, View.GONE, learn.findViewById(R.id.pbSpeakUp).getVisibility());
        }
    }

    /** Taps the card's thumbnail in the strip. */
    private static void showCard(Activity learn, int index) {
        // Scrolls first and lets the main looper run, so the view holder at index exists; without
        // that findViewHolderForAdapterPosition returns null and itemView throws.
        RecyclerView strip = learn.findViewById(R.id.optionsView);
        strip.scrollToPosition(index);
        FromGrid.runFor(50);
        strip.findViewHolderForAdapterPosition(index).itemView.performClick();
        // Gives the card's picture load and the speech time to post back before the caller checks
        // them.
        FromGrid.runFor(300);
    }
}
