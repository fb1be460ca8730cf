/*
 * Tests the two quizzes, TestView from the dialog row ll_find1 and ChooseWord from ll_find2,
 * opened from grid tiles. The app-wide engine is made ready first, so BaseClass.tts records what
 * is spoken. Tests tap answers and check the tick or cross marks by their centre colour, plus the
 * Next button and the spoken text. Others read the quizzes' picked_name and picked_img lists and
 * their per-topic arrays to check that each offered word sits beside its own picture. They also
 * check that the quiz pairs match those of the learn screens.
 */
package com.welsator.arabicforkids.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.welsator.arabicforkids.FromGrid;
import com.welsator.arabicforkids.R;
import com.welsator.arabicforkids.baseclass.BaseClass;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** The two quizzes, started from the grid with the app-wide engine ready. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuizTest {

    @After
    public void closeScreens() {
        FromGrid.closeAll();
    }

    /**
     * Grid adapter positions of the topic tiles used below.
     */
    private static final int DAYS = 4, FLOWERS = 6, BIRDS = 7, FRUITS = 8, COMPUTER = 16;
    /**
     * OPTIONS[i] and MARKS[i] belong to the same answer slot, so a tap on OPTIONS[i] shows its
     * mark in MARKS[i].
     */
    private static final int[] OPTIONS = {R.id.button1, R.id.button2, R.id.button3, R.id.button4};
    private static final int[] MARKS = {R.id.result1, R.id.result2, R.id.result3, R.id.result4};

    @Test
    public void findThePictureSpeaksTheWordAndMarksEachPicture() {
        FromGrid.arabicReady();
        TestView quiz = FromGrid.open(DAYS, R.id.ll_find1);
        FromGrid.runFor(200);
        String word = FromGrid.lastSpoken(BaseClass.tts);
        // The spoken word is the answer, so its index in picked_name is the right slot and must
        // lie between 0 and 3.
        int right = quiz.picked_name.indexOf(word);
        assertTrue(word, right >= 0 && right < 4);

        // Picks the slot after the right one, wrapping at 4: right 3 gives wrong 0, so it always
        // differs from right.
        int wrong = (right + 1) % 4;
        quiz.findViewById(OPTIONS[wrong]).performClick();
        assertEquals(FromGrid.colour(R.drawable.cross_red), mark(quiz, MARKS[wrong]));
        quiz.findViewById(OPTIONS[right]).performClick();
        assertEquals(FromGrid.colour(R.drawable.tick), mark(quiz, MARKS[right]));
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.next).getVisibility());

        // The volume button repeats the same word.
        quiz.findViewById(R.id.volume).performClick();
        FromGrid.runFor(200);
        assertEquals(word, FromGrid.lastSpoken(BaseClass.tts));

        quiz.findViewById(R.id.next).performClick();
        FromGrid.runFor(200);
        // Next hides the old mark and the Next button again for the new round.
        assertEquals(View.INVISIBLE, quiz.findViewById(MARKS[right]).getVisibility());
        assertEquals(View.INVISIBLE, quiz.findViewById(R.id.next).getVisibility());
    }

    @Test
    public void chooseTheWordMarksTheAnswerAndSpeaksTheWords() {
        FromGrid.arabicReady();
        ChooseWord quiz = FromGrid.open(DAYS, R.id.ll_find2);
        int[] words = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4};
        // random holds the index of the right word among tv1 to tv4; both the cross and the tick
        // appear in image2.
        int right = quiz.random;

        quiz.findViewById(words[(right + 1) % 4]).performClick();
        assertEquals(FromGrid.colour(R.drawable.cross_red), mark(quiz, R.id.image2));
        // A wrong tap also speaks the R.string.wrong text.
        assertEquals(quiz.getString(R.string.wrong), FromGrid.lastSpoken(BaseClass.tts));
        quiz.findViewById(words[right]).performClick();
        assertEquals(FromGrid.colour(R.drawable.tick), mark(quiz, R.id.image2));
        // After the right answer the other words are disabled until next re-enables them.
        assertFalse(quiz.findViewById(words[(right + 1) % 4]).isEnabled());

        // The s2 button speaks the second picked word.
        quiz.findViewById(R.id.s2).performClick();
        assertEquals(quiz.picked_name.get(1), FromGrid.lastSpoken(BaseClass.tts));
        quiz.findViewById(R.id.next).performClick();
        assertTrue(quiz.findViewById(words[(right + 1) % 4]).isEnabled());
    }

    @Test
    public void everyRoundOffersFourWordsEachBesideItsOwnPicture() {
        FromGrid.arabicReady();
        // Opens both quizzes of the same topic and runs 40 rounds, checking every round's pairs
        // against that topic's ChooseWord arrays.
        for (int topic : new int[] {DAYS, FRUITS}) {
            ChooseWord choose = FromGrid.open(topic, R.id.ll_find2);
            TestView find = FromGrid.open(topic, R.id.ll_find1);
            String[] words = topic == DAYS ? choose.weekdayWords : choose.fruitWords;
            int[] images = topic == DAYS ? choose.weekdayImages : choose.fruitImages;
            for (int round = 0; round < 40; round++) {
                choose.findViewById(R.id.next).performClick();
                find.findViewById(R.id.next).performClick();
                FromGrid.runFor(100);
                // Each round must offer at least four words, each beside a matching picture.
                assertPairs(words, images, choose.picked_name, choose.picked_img, 4);
                assertPairs(words, images, find.picked_name, find.picked_img, 4);
            }
        }
    }

    @Test
    public void quizPairsMatchTheLearnScreens() {
        Flowers flowers = FromGrid.open(FLOWERS, R.id.ll_learn);
        Birds birds = FromGrid.open(BIRDS, R.id.ll_learn);
        Computer computer = FromGrid.open(COMPUTER, R.id.ll_learn);
        Numbers numbers = FromGrid.open(1, R.id.ll_learn);
        ChooseWord choose = FromGrid.open(FLOWERS, R.id.ll_find2);
        TestView find = FromGrid.open(FLOWERS, R.id.ll_find1);

        // Every word and picture pair that a quiz holds must also appear as a pair in the learn
        // screen's arrays.
        assertPairs(flowers.flowerNames, flowers.flowerImages, choose.flowerWords, choose.flowerImages);
        assertPairs(flowers.flowerNames, flowers.flowerImages, find.flowerTexts, find.flowerImages);
        assertPairs(birds.birdNames, birds.birdImages, choose.birdWords, choose.birdImages);
        assertPairs(birds.birdNames, birds.birdImages, find.birdTexts, find.birdImages);
        assertPairs(computer.partNames, computer.partImages, choose.computerPartWords, choose.computerPartImages);
        assertPairs(computer.partNames, computer.partImages, find.computerPartTexts, find.computerPartImages);
        // Number words are compared as whole arrays, so order and length must match too.
        assertArrayEquals(numbers.names, choose.numberWords);
        assertArrayEquals(numbers.names, find.numberTexts);
    }

    private static void assertPairs(String[] words, int[] images, String[] quizWords, int[] quizImages) {
        // Equal lengths keep quizWords[k] aligned with quizImages[k] once both become lists.
        assertEquals(quizWords.length, quizImages.length);
        assertPairs(words, images, Arrays.asList(quizWords),
                Arrays.stream(quizImages).boxed().collect(Collectors.toList()), quizWords.length);
    }

    /** Each word beside a picture that the topic pairs with it, and at least min of them. */
    private static void assertPairs(String[] words, int[] images, List<String> picked, List<Integer> pictures, int min) {
        // A pick passes when at least one topic index i has both the same word and the same image,
        // so a word listed twice passes if either entry pairs with its picture. For example, a
        // pick of word w beside image p fails if w occurs only beside images other than p.
        assertTrue("choices: " + picked.size(), picked.size() >= min);
        for (int k = 0; k < picked.size(); k++) {
            boolean paired = false;
            for (int i = 0; i < words.length; i++) {
                // pictures.get(k) unboxes to int here, so the images are compared by value; |=
                // keeps paired true once any index matches.
                paired |= words[i].equals(picked.get(k)) && images[i] == pictures.get(k);
            }
            assertTrue(picked.get(k), paired);
        }
    }

    /**
     * The mark must be visible before its drawable's centre colour is sampled.
     */
    private static int mark(Activity quiz, int id) {
        ImageView mark = quiz.findViewById(id);
        assertEquals(View.VISIBLE, mark.getVisibility());
        return FromGrid.colour(mark.getDrawable());
    }
}
