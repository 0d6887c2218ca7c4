/*
 * Drives the games menu, the picture quiz and the three memory levels through Robolectric clicks,
 * checking scores, turns and the result dialogs with helpers inherited from Host. Memory cards are
 * found by the index tag each game sets. fold, partner and miss read a game's shuffled cardValues
 * to pick a matching or non-matching second card, so each test works whatever the shuffle. turn
 * taps two cards and waits past the game's one-second update; clearBoard plays matching turns
 * until every card is hidden, which gives the player in turn every remaining pair. The last test
 * checks that each game holds nothing after back and destruction.
 */
package com.valsavan.taelimalhuruf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsavan.taelimalhuruf.AnimalSound.AnimalSound;
import com.valsavan.taelimalhuruf.GameImage.GameImage_On;
import com.valsavan.taelimalhuruf.GameImage.GameImage_Three;
import com.valsavan.taelimalhuruf.GameImage.GameImage_Tw;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class GamesTest extends Host {

    /**
     * Reads a text view of a result dialog; the two score views are textPt1 and textPt2.
     */
    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    // Memory games: a card's tag is its index into the game's values; 2xx pairs with 1xx.

    static View card(Activity game, int index) {
        // Searches the whole window for the tag, so the index must lie within the game's cards. A
        // missing tag returns null, and the caller's click then throws.
        return game.getWindow().getDecorView().findViewWithTag(String.valueOf(index));
    }

    /**
     * Maps a 2xx value onto its 1xx partner: 204 gives 104, and 104 stays 104.
     */
    static int fold(int value) {
        return value > 200 ? value - 100 : value;
    }

    /**
     * Returns the first other index with the same folded value. Since each folded value appears
     * twice, that is the other card of the pair; a value with no match throws.
     */
    static int partner(Integer[] values, int index) {
        for (int i = 0; i < values.length; i++) {
            if (i != index && fold(values[i]) == fold(values[index])) {
                return i;
            }
        }
        throw new AssertionError("no partner");
    }

    /**
     * Gives card 1, or card 2 when card 1 is the partner of index. Used with index 0, the result
     * never pairs with card 0, because each pair has only two cards. For example, values 103, 203,
     * 105 with index 0 fold to 103 and 103, so 2 is returned.
     */
    static int miss(Integer[] values, int index) {
        return fold(values[index]) == fold(values[1]) ? 2 : 1;
    }

    /** Turns two cards, as a player taps them, and waits for the board to settle. */
    static void turn(Activity game, int first, int second) {
        // Both taps come before any waiting, because flipCard locks the board on the second; 1500
        // ms outlasts the one-second delay before the pair is judged.
        card(game, first).performClick();
        card(game, second).performClick();
        idle(1500);
    }

    static void clearBoard(Activity game, Integer[] values) {
        for (int i = 0; i < values.length; i++) {
            // Cards already removed with an earlier partner are skipped, so each pair is turned
            // once and every turn is a match.
            if (card(game, i).getVisibility() == View.VISIBLE) {
                turn(game, i, partner(values, i));
            }
        }
        for (int i = 0; i < values.length; i++) {
            assertEquals(View.INVISIBLE, card(game, i).getVisibility());
        }
    }

    @Test
    public void gamesMenuOpensItsFourGamesAndCloses() {
        // All four buttons are tapped on one menu instance, and close must then finish it.
        ActivityGame games = fromHome(R.id.btn_B, ActivityGame.class);
        games.findViewById(R.id.bit_img_show).performClick();
        started(games, Game_Show_image.class);
        games.findViewById(R.id.but_img_tw).performClick();
        started(games, GameImage_On.class);
        games.findViewById(R.id.but_animal_sound).performClick();
        started(games, AnimalSound.class);
        games.findViewById(R.id.but_piano).performClick();
        started(games, Piano_Activity.class);
        games.findViewById(R.id.close).performClick();
        assertTrue(games.isFinishing());
    }

    // Picture quiz

    static Game_Show_image pictureQuiz() {
        ActivityGame games = fromHome(R.id.btn_B, ActivityGame.class);
        games.findViewById(R.id.bit_img_show).performClick();
        return opened(games, Game_Show_image.class);
    }

    static ImageView option(Game_Show_image quiz, int slot) {
        return new ImageView[]{quiz.optionImage1, quiz.optionImage2, quiz.optionImage3, quiz.optionImage4}[slot - 1];
    }

    @Test
    public void pictureQuizScoresTenQuestionsAndOffersReplay() {
        Game_Show_image quiz = pictureQuiz();
        for (int question = 1; question <= 10; question++) {
            int answer = quiz.answerDrawables[quiz.shuffledIndices[quiz.questionIndex]];
            assertEquals(answer, drawn(quiz.mainImage));
            assertEquals(answer, drawn(option(quiz, quiz.correctOption)));
            // The first seven answers are right and the last three wrong, so the dialog shows 7.
            // correctOption % 4 + 1 always names another slot: 4 gives 1 and 2 gives 3.
            int slot = question <= 7 ? quiz.correctOption : quiz.correctOption % 4 + 1;
            option(quiz, slot).performClick();
            assertEquals(View.VISIBLE, quiz.nextButton.getVisibility());
            quiz.nextButton.performClick();
        }
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        assertEquals("7", text(result, R.id.textPt1));
        result.findViewById(R.id.dialog_but_rep).performClick();
        assertTrue(quiz.isFinishing());
        opened(quiz, Game_Show_image.class);
    }

    @Test
    public void eachPictureQuestionTakesOneAnswerAmongDistinctPictures() {
        // Built without onCreate, so only the field initialisers are checked: each array holds 44
        // distinct drawables.
        assertEquals(44, new HashSet<>(Arrays.asList(new Game_Show_image().optionDrawables)).size());
        assertEquals(44, new HashSet<>(Arrays.asList(new Game_Show_image().answerDrawables)).size());

        Game_Show_image quiz = pictureQuiz();
        Set<Integer> shown = new HashSet<>();
        for (int slot = 1; slot <= 4; slot++) {
            shown.add(drawn(option(quiz, slot)));
        }
        assertEquals(4, shown.size());

        // A wrong first answer must score nothing and lock all four options until next is tapped.
        option(quiz, quiz.correctOption % 4 + 1).performClick();
        assertEquals(0, quiz.score);
        assertEquals(R.drawable.text_show_image_flase, background(quiz.statusImage));
        for (int slot = 1; slot <= 4; slot++) {
            assertFalse(option(quiz, slot).isEnabled());
        }
        quiz.nextButton.performClick();
        assertTrue(quiz.optionImage1.isEnabled());
        option(quiz, quiz.correctOption).performClick();
        assertEquals(1, quiz.score);
        assertEquals(R.drawable.text_show_image_true, background(quiz.statusImage));

        // Two taps of the sound button turn the music off and back on.
        quiz.soundButton.performClick();
        assertFalse(quiz.homeMusic.isPlaying());
        quiz.soundButton.performClick();
        assertTrue(quiz.homeMusic.isPlaying());
        quiz.exitButton.performClick();
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void pictureQuizResultExitLeaves() {
        Game_Show_image quiz = pictureQuiz();
        for (int question = 1; question <= 10; question++) {
            option(quiz, quiz.correctOption).performClick();
            quiz.nextButton.performClick();
        }
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("10", text(result, R.id.textPt1));
        result.findViewById(R.id.dialog_but_ext).performClick();
        assertTrue(quiz.isFinishing());
        // Exit from the result dialog must also release the music, leaving the field null.
        assertNull(quiz.homeMusic);
    }

    // Memory game, level 1

    static GameImage_On levelOne() {
        ActivityGame games = fromHome(R.id.btn_B, ActivityGame.class);
        games.findViewById(R.id.but_img_tw).performClick();
        return opened(games, GameImage_On.class);
    }

    @Test
    public void memoryLevelOneEndsWithBothScoresAndLeadsToLevelTwo() {
        GameImage_On game = levelOne();
        Integer[] values = game.cardValues;
        // The miss passes the turn, and clearBoard then matches every pair for player 2, so the
        // result reads 0 for player 1 and 6 for player 2.
        turn(game, 0, miss(values, 0));
        assertEquals(2, game.playerTurn);
        clearBoard(game, values);
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        assertEquals("0", text(result, R.id.textPt1));
        assertEquals("6", text(result, R.id.textPt2));
        result.findViewById(R.id.dialog_but_next).performClick();
        assertTrue(game.isFinishing());
        opened(game, GameImage_Tw.class);
    }

    @Test
    public void memoryLevelOneReplaysAndExits() {
        GameImage_On game = levelOne();
        // Both dialog buttons are covered: replay opens a fresh level one, which is cleared again
        // before exit.
        clearBoard(game, game.cardValues);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_but_rep).performClick();
        assertTrue(game.isFinishing());
        GameImage_On again = opened(game, GameImage_On.class);
        clearBoard(again, again.cardValues);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_but_ext).performClick();
        assertTrue(again.isFinishing());
        assertNull(again.homeMusic);
    }

    @Test
    public void aPairIsRemovedAndAMissPassesTheTurn() {
        GameImage_On game = levelOne();
        Integer[] values = game.cardValues;
        int pair = partner(values, 0);
        card(game, 0).performClick();
        card(game, pair).performClick();
        // Before the one-second update every card is locked, checked here on a card outside the
        // pair.
        assertFalse(card(game, miss(values, 0)).isEnabled());
        idle(1500);
        assertEquals(View.INVISIBLE, card(game, 0).getVisibility());
        assertEquals(View.INVISIBLE, card(game, pair).getVisibility());
        assertEquals("1", game.player1Text.getText().toString());
        assertEquals(1, game.playerTurn);

        int first = -1;
        for (int i = 0; i < values.length && first < 0; i++) {
            if (card(game, i).getVisibility() == View.VISIBLE) {
                first = i;
            }
        }
        int second = first;
        // Walks forward to the first visible card that does not pair with first, giving a sure
        // miss.
        while (card(game, second).getVisibility() != View.VISIBLE || fold(values[second]) == fold(values[first])) {
            second++;
        }
        turn(game, first, second);
        // After a miss both cards show the back image again and are re-enabled. The turn and the
        // visible panel move to player 2, while player 1 keeps 1.
        assertEquals(View.VISIBLE, card(game, first).getVisibility());
        assertEquals(R.drawable.game_image_item, drawn(card(game, first)));
        assertEquals(R.drawable.game_image_item, drawn(card(game, second)));
        assertTrue(card(game, first).isEnabled());
        assertEquals(2, game.playerTurn);
        assertEquals(View.VISIBLE, game.panel2.getVisibility());
        assertEquals(View.INVISIBLE, game.panel1.getVisibility());
        assertEquals("1", game.player1Text.getText().toString());

        turn(game, first, partner(values, first));
        assertEquals("1", game.player2Text.getText().toString());
        assertEquals(2, game.playerTurn);
        // A matching turn keeps the turn with player 2, and with pairs still left no result dialog
        // has been shown.
        assertNull(ShadowDialog.getLatestDialog());
    }

    // Memory game, level 2

    @Test
    public void memoryLevelTwoScoresPairsPassesTurnsAndLeadsToLevelThree() {
        GameImage_On first = levelOne();
        clearBoard(first, first.cardValues);
        // Level two is reached by clearing level one and taking next, as a player would.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_but_next).performClick();
        GameImage_Tw game = opened(first, GameImage_Tw.class);
        Integer[] values = game.cardValues;
        assertEquals(18, values.length);

        int pair = partner(values, 0);
        turn(game, 0, pair);
        // Both cards of a pair carry the same face.
        assertEquals(drawn(card(game, 0)), drawn(card(game, pair)));
        assertEquals(View.INVISIBLE, card(game, 0).getVisibility());
        assertEquals("1", game.player1Label.getText().toString());
        assertEquals(1, game.playerTurn);

        // a is card 1 unless that was card 0's removed partner. b steps past the removed card and
        // a's partner, so a and b make a miss.
        int a = 1 == pair ? 2 : 1;
        int b = a + 1;
        while (b == pair || fold(values[b]) == fold(values[a])) {
            b++;
        }
        turn(game, a, b);
        assertEquals(View.VISIBLE, card(game, a).getVisibility());
        assertEquals(R.drawable.game_image_item_tw, drawn(card(game, a)));
        assertEquals(2, game.playerTurn);
        // The player in turn is shown in black and the other in grey.
        assertEquals(Color.BLACK, game.player2Label.getCurrentTextColor());
        assertEquals(Color.GRAY, game.player1Label.getCurrentTextColor());

        clearBoard(game, values);
        Dialog result = ShadowDialog.getLatestDialog();
        // Player 1 has the first pair; after the miss, player 2 clears the other eight of the
        // nine.
        assertEquals("1", text(result, R.id.textPt1));
        assertEquals("8", text(result, R.id.textPt2));
        result.findViewById(R.id.dialog_but_next).performClick();
        assertTrue(game.isFinishing());
        assertNull(game.homeMusic);
        opened(game, GameImage_Three.class);
    }

    // Memory game, level 3

    @Test
    public void memoryLevelThreeEndsWithReplayAndExitOnly() {
        // Level three is built directly rather than reached through level two.
        GameImage_Three game = Robolectric.buildActivity(GameImage_Three.class).setup().get();
        Integer[] values = game.cardValues;
        assertEquals(32, values.length);
        turn(game, 0, miss(values, 0));
        assertEquals(2, game.playerTurn);
        assertEquals(R.drawable.game_image_item_three, drawn(card(game, 0)));
        clearBoard(game, values);
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("0", text(result, R.id.textPt1));
        // 16 is every pair of the 32 cards, all matched by player 2 after the opening miss; level
        // three offers no next button.
        assertEquals("16", text(result, R.id.textPt2));
        assertEquals(View.GONE, result.findViewById(R.id.dialog_but_next).getVisibility());
        result.findViewById(R.id.dialog_but_rep).performClick();
        assertTrue(game.isFinishing());
        opened(game, GameImage_Three.class);
    }

    @Test
    public void memoryLevelThreeExitLeaves() {
        GameImage_Three game = Robolectric.buildActivity(GameImage_Three.class).setup().get();
        clearBoard(game, game.cardValues);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_but_ext).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void withoutMusicTheGamesStillExit() {
        // After withoutMusic, the exit paths must still finish both a memory game and the picture
        // quiz, from the exit button and from the result dialog.
        withoutMusic();
        GameImage_Three game = Robolectric.buildActivity(GameImage_Three.class).setup().get();
        clearBoard(game, game.cardValues);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_but_ext).performClick();
        assertTrue(game.isFinishing());

        Game_Show_image quiz = Robolectric.buildActivity(Game_Show_image.class).setup().get();
        quiz.soundButton.performClick();
        quiz.exitButton.performClick();
        assertTrue(quiz.isFinishing());
        quiz = Robolectric.buildActivity(Game_Show_image.class).setup().get();
        for (int question = 1; question <= 10; question++) {
            option(quiz, quiz.correctOption).performClick();
            quiz.nextButton.performClick();
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_but_ext).performClick();
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void theGamesLetGoOfTheirMusicAndSoundsWhenLeftByBack() {
        for (Class<? extends Activity> screen : Arrays.asList(
                GameImage_On.class, GameImage_Tw.class, GameImage_Three.class, Game_Show_image.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            Activity game = controller.get();
            if (game instanceof Game_Show_image) {
                Game_Show_image quiz = (Game_Show_image) game;
                // A right and a wrong answer plus a sound toggle leave the quiz with players to
                // release.
                option(quiz, quiz.correctOption).performClick();
                quiz.nextButton.performClick();
                option(quiz, quiz.correctOption % 4 + 1).performClick();
                quiz.soundButton.performClick();
                quiz.soundButton.performClick();
            } else {
                // Two taps without waiting leave the one-second board update still pending when
                // back is pressed.
                card(game, 0).performClick();
                card(game, 1).performClick();
            }
            game.onBackPressed();
            controller.pause().stop().destroy();
            // The screen's name labels a failure; held must be zero once the controller has
            // destroyed the screen.
            assertEquals(screen.getSimpleName(), 0, held());
        }
    }
}
