/*
 * Covers the three quiz levels and their result screens. Questions are answered by the text on the
 * four option buttons, with the looper run past each answer's pause. Scores, indices and letter
 * lists are read from the quiz activities' fields. Result screens are built straight from an
 * intent with a points extra, and saved bests are read from shared preferences. The last two tests
 * end each level in the middle of an answer, or without the home music. They check that no further
 * screen starts and that no media player is left held.
 */
package com.valsavan.taelimalhuruf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valsavan.taelimalhuruf.TestActivity.GameOver_On;
import com.valsavan.taelimalhuruf.TestActivity.GameOver_Thre;
import com.valsavan.taelimalhuruf.TestActivity.GameOver_Tw;
import com.valsavan.taelimalhuruf.TestActivity.Tests_Activity_On;
import com.valsavan.taelimalhuruf.TestActivity.Tests_Activity_Thre;
import com.valsavan.taelimalhuruf.TestActivity.Tests_Activity_Tw;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class QuizTest extends Host {

    /**
     * The four option buttons, in the order that answer tries them.
     */
    static final int[] BUTTONS = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4};

    /** Picks the right or a wrong name among the four and waits for the answer's sound to end. */
    static void answer(Activity quiz, String right, boolean correctly) {
        for (int id : BUTTONS) {
            Button button = quiz.findViewById(id);
            // Comparing the match against the flag covers both cases. With correctly true it
            // clicks the button that shows the right name, and with false it clicks the first
            // button that does not.
            if (button.getText().toString().equals(right) == correctly) {
                button.performClick();
                // 600 ms is enough for the quiz to move to the next question; the second test
                // shows the index going from 0 to 1 across this wait.
                idle(600);
                return;
            }
        }
        // Reached when no button fits, for instance when the right name is absent from the
        // options.
        throw new AssertionError("no such option");
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Tests_Activity_On levelOne() {
        ActivityLearn learn = fromHome(R.id.btn_A, ActivityLearn.class);
        learn.findViewById(R.id.but_c).performClick();
        return opened(learn, Tests_Activity_On.class);
    }

    static GameOver_On resultOne(int points) {
        // Level one's result reads the score from the points extra.
        Intent intent = new Intent().putExtra("points", points);
        return Robolectric.buildActivity(GameOver_On.class, intent).setup().get();
    }

    @Test
    public void levelOneAsksTwentyEightLettersThenShowsTheResult() {
        Tests_Activity_On quiz = levelOne();
        // The question counter starts at 28, one for each letter.
        assertEquals("28", text(quiz, R.id.saal));
        Set<String> asked = new HashSet<>();
        for (int i = 0; i < 28; i++) {
            String right = quiz.letters.get(quiz.currentIndex);
            asked.add(right);
            // Only the first question is answered wrongly, so 27 of the 28 score.
            answer(quiz, right, i != 0);
        }
        // Twenty-eight distinct letters asked means no letter came up twice.
        assertEquals(28, asked.size());
        assertTrue(quiz.isFinishing());
        GameOver_On result = opened(quiz, GameOver_On.class);
        assertEquals("نقاط : 27", text(result, R.id.tvPoints));
    }

    @Test
    public void aRightAnswerScoresAndAWrongOneDoesNot() {
        Tests_Activity_On quiz = levelOne();
        Set<String> options = new HashSet<>();
        for (int id : BUTTONS) {
            options.add(((Button) quiz.findViewById(id)).getText().toString());
        }
        // The four options are all different and include the right letter.
        assertEquals(4, options.size());
        assertTrue(options.contains(quiz.letters.get(0)));
        assertEquals((int) quiz.letterImages.get(quiz.letters.get(0)),
                drawn(quiz.findViewById(R.id.ivShowImage)));

        for (int id : BUTTONS) {
            Button button = quiz.findViewById(id);
            // Clicks every button that shows the right letter; since the options are distinct,
            // only one does.
            if (button.getText().toString().equals(quiz.letters.get(0))) {
                button.performClick();
            }
        }
        for (int id : BUTTONS) {
            // All four buttons are disabled after an answer, so a second tap cannot score again.
            assertFalse(quiz.findViewById(id).isEnabled());
        }
        assertEquals(1, quiz.score);
        assertEquals(View.VISIBLE, quiz.feedbackLayout.getVisibility());
        assertEquals(R.drawable.sad_true, drawn(quiz.feedbackImage));
        // The index moves on only after the answer's pause, not at the click.
        assertEquals(0, quiz.currentIndex);
        idle(600);
        assertEquals(1, quiz.currentIndex);
        assertTrue(quiz.findViewById(R.id.btn1).isEnabled());

        // A wrong answer leaves the score at 1 and shows the false face, and the 600 ms inside
        // answer takes the index to 2.
        answer(quiz, quiz.letters.get(1), false);
        assertEquals(1, quiz.score);
        assertEquals(R.drawable.sad_false, drawn(quiz.feedbackImage));
        assertEquals(2, quiz.currentIndex);
        // The feedback layout is hidden within two more seconds.
        idle(2000);
        assertEquals(View.GONE, quiz.feedbackLayout.getVisibility());
    }

    @Test
    public void aTimeoutMovesOnWithNoPoint() {
        Tests_Activity_On quiz = levelOne();
        // Ten and a half seconds without an answer moves to question 1 with no point and resets
        // the timer text to 10.
        idle(10500);
        assertEquals(1, quiz.currentIndex);
        assertEquals(0, quiz.score);
        assertEquals("10", text(quiz, R.id.tvTimer));
        // Twenty-seven more timeouts use up the rest of the 28 questions and reach a result of 0.
        for (int i = 1; i < 28; i++) {
            idle(10500);
        }
        GameOver_On result = opened(quiz, GameOver_On.class);
        assertEquals("نقاط : 0", text(result, R.id.tvPoints));
    }

    @Test
    public void levelOneResultKeepsTheBestAndUnlocksTheNextLevel() {
        // 27 points becomes the best, earns two stars and unlocks the next level.
        GameOver_On result = resultOne(27);
        assertEquals("27", text(result, R.id.tvPersonalBest));
        assertEquals(R.drawable.star_2, drawn(result.stars));
        assertTrue(result.next.isEnabled());
        result.next.performClick();
        opened(result, Tests_Activity_Tw.class);

        // A lower score of 20 leaves the best at 27.
        result = resultOne(20);
        assertEquals("27", text(result, R.id.tvPersonalBest));
        result.replay.performClick();
        opened(result, Tests_Activity_On.class);
        // Each click queues one intent, and each opened call takes the next one.
        result.home.performClick();
        opened(result, ActivityLearn.class);
        assertEquals(27, result.getSharedPreferences("pref", Context.MODE_PRIVATE).getInt("pointsSP", 0));
    }

    @Test
    public void starsAndTheNextLockFollowThePoints() {
        // Read together, these checks give three stars at 28, two stars from 16 to 27, one star at
        // 15, and an unlocked next button from 26 upwards.
        GameOver_On result = resultOne(28);
        assertEquals(R.drawable.star_3, drawn(result.stars));
        assertTrue(result.next.isEnabled());
        result = resultOne(16);
        assertEquals(R.drawable.star_2, drawn(result.stars));
        assertFalse(result.next.isEnabled());
        // A locked next button also shows the lock drawable.
        assertEquals(R.drawable.bt_next_rusl_lock, background(result.next));
        result = resultOne(15);
        assertEquals(R.drawable.star_1, drawn(result.stars));
        result = resultOne(25);
        assertFalse(result.next.isEnabled());
        result = resultOne(26);
        assertTrue(result.next.isEnabled());
    }

    @Test
    public void levelTwoEndsOnItsOwnResultWithItsOwnBest() {
        GameOver_On first = resultOne(28);
        first.next.performClick();
        Tests_Activity_Tw quiz = opened(first, Tests_Activity_Tw.class);
        // Level two keeps its letters in mArrayList and its pictures in mHashMap, and shows them
        // in letterImage.
        assertEquals((int) quiz.mHashMap.get(quiz.mArrayList.get(0)),
                drawn(quiz.letterImage));
        for (int i = 0; i < 28; i++) {
            // Even questions are answered rightly and odd ones wrongly, giving 14 of 28.
            answer(quiz, quiz.mArrayList.get(quiz.currentIndex), i % 2 == 0);
        }
        GameOver_Tw result = opened(quiz, GameOver_Tw.class);
        assertEquals("نقاط : 14", text(result, R.id.tvPoints));
        assertEquals("14", text(result, R.id.tvPersonalBest));
        // Level two saves its best under its own file and key, pref2 and pointsSP2.
        assertEquals(14, result.getSharedPreferences("pref2", Context.MODE_PRIVATE).getInt("pointsSP2", 0));
        // 14 is below what unlocks the next level.
        assertFalse(result.next.isEnabled());
        result.replay.performClick();
        opened(result, Tests_Activity_Tw.class);
    }

    @Test
    public void levelThreeScoresRightAnswersAndEndsOnItsResult() {
        // Level two's result reads points2, and 28 unlocks level three.
        Intent passed = new Intent().putExtra("points2", 28);
        GameOver_Tw second = Robolectric.buildActivity(GameOver_Tw.class, passed).setup().get();
        second.next.performClick();
        Tests_Activity_Thre quiz = opened(second, Tests_Activity_Thre.class);
        // Question 0 is answered wrongly for no point, and question 1 rightly for one.
        answer(quiz, quiz.mArrayList.get(0), false);
        assertEquals(0, quiz.points);
        answer(quiz, quiz.mArrayList.get(1), true);
        assertEquals(1, quiz.points);
        assertEquals("1", text(quiz, R.id.tvPoints));
        // A timeout on question 2 moves to question 3 and adds no point.
        idle(10500);
        assertEquals(3, quiz.currentIndex);
        assertEquals(1, quiz.points);
        // The remaining 25 questions are answered rightly, giving 1 + 25 = 26 points.
        for (int i = 3; i < 28; i++) {
            answer(quiz, quiz.mArrayList.get(quiz.currentIndex), true);
        }
        GameOver_Thre result = opened(quiz, GameOver_Thre.class);
        assertEquals("نقاط : 26", text(result, R.id.tvPoints));
        assertEquals(R.drawable.star_2, drawn(result.stars));
        result.replay.performClick();
        opened(result, Tests_Activity_Thre.class);
    }

    @Test
    public void closingBackOrRotatingDuringTheAnswerSoundEndsEachLevel() {
        for (Class<? extends Activity> level : Arrays.asList(
                Tests_Activity_On.class, Tests_Activity_Tw.class, Tests_Activity_Thre.class)) {
            // Every level is ended three ways: close, back, and a lifecycle destroy that stands
            // for rotation.
            for (String way : new String[]{"close", "back", "rotate"}) {
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(level).setup();
                Activity quiz = controller.get();
                // Two audio clicks pause and then resume the music, so a live player exists when
                // the level ends.
                quiz.findViewById(R.id.audio).performClick();
                quiz.findViewById(R.id.audio).performClick();
                // Answering starts the answer sound and the pending move on, and the level is
                // ended before that pause runs out.
                quiz.findViewById(R.id.btn1).performClick();
                if (way.equals("back")) {
                    quiz.onBackPressed();
                } else if (way.equals("close")) {
                    quiz.findViewById(R.id.close).performClick();
                } else {
                    controller.pause().stop().destroy();
                }
                // Ten minutes of looper time lets every pending delay and timer run.
                idle(600_000);
                String what = level.getSimpleName() + " " + way;
                // With nothing started, the pending move to the next question or the result did
                // not happen after the level ended.
                assertNull(what, shadowOf(quiz).getNextStartedActivity());
                assertFalse(quiz.findViewById(R.id.btn1).isEnabled());
                // Close and back only finish the activity, so the controller is destroyed here
                // too; the rotate case was destroyed already.
                if (!way.equals("rotate")) {
                    controller.pause().stop().destroy();
                }
                assertEquals(what, 0, held());
            }
        }
    }

    @Test
    public void withoutMusicTheSoundToggleWorksAndEachLevelStillEnds() {
        // The home music player is never made, so each level must cope with having no music.
        withoutMusic();
        Class<?>[] results = {GameOver_On.class, GameOver_Tw.class, GameOver_Thre.class};
        int i = 0;
        for (Class<? extends Activity> level : Arrays.asList(
                Tests_Activity_On.class, Tests_Activity_Tw.class, Tests_Activity_Thre.class)) {
            Activity quiz = Robolectric.buildActivity(level).setup().get();
            // The audio toggle is clicked while there is no music player.
            quiz.findViewById(R.id.audio).performClick();
            for (int question = 0; question < 28; question++) {
                // Button 1 is clicked whether it is right or wrong; with 600 ms each, the 28
                // questions reach the result.
                quiz.findViewById(R.id.btn1).performClick();
                idle(600);
            }
            assertTrue(quiz.isFinishing());
            // The i counter pairs each level with its own result screen.
            started(quiz, results[i++]);
        }
    }
}
