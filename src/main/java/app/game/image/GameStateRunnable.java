/*
 * Settles a turn once two cards have been shown, using the indexes and values the game stored for
 * them. A match hides both cards and gives the player on turn a point; a miss turns all twelve
 * cards face down and passes the turn, swapping which player panel is visible. Either way all
 * cards are enabled again, and when all twelve are hidden a dialog shows both scores with buttons
 * to go on, play again or exit. It reads and writes the game's fields and views directly, so it
 * must run on the UI thread.
 */
package app.game.image;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsavan.taelimalhuruf.GameImage.GameImage_On;
import com.valsavan.taelimalhuruf.R;

public class GameStateRunnable implements Runnable {
    public final GameImage_On game;

    public GameStateRunnable(GameImage_On game) {
        this.game = game;
    }

    @Override
    public void run() {
        // Equal values mark a pair; firstIndex and secondIndex say which grid cells hold it.
        if (game.firstValue == game.secondValue) {

            ImageView firstImageView = null;
            // Indexes run row by row: 0 to 3 are card11 to card14, 4 to 7 are card21 to card24,
            // and 8 to 11 are card31 to card34, so index 6 is card23. Any other index leaves the
            // view null and nothing is hidden.
            switch (game.firstIndex) {
                case 0:
                    firstImageView = game.card11;
                    break;
                case 1:
                    firstImageView = game.card12;
                    break;
                case 2:
                    firstImageView = game.card13;
                    break;
                case 3:
                    firstImageView = game.card14;
                    break;
                case 4:
                    firstImageView = game.card21;
                    break;
                case 5:
                    firstImageView = game.card22;
                    break;
                case 6:
                    firstImageView = game.card23;
                    break;
                case 7:
                    firstImageView = game.card24;
                    break;
                case 8:
                    firstImageView = game.card31;
                    break;
                case 9:
                    firstImageView = game.card32;
                    break;
                case 10:
                    firstImageView = game.card33;
                    break;
                case 11:
                    firstImageView = game.card34;
                    break;
            }
            if (firstImageView != null) {
                // INVISIBLE keeps the cell's space in the grid, and the end check below tests for
                // INVISIBLE exactly, so GONE here would keep the game from ending.
                firstImageView.setVisibility(View.INVISIBLE);
            }

            ImageView secondImageView = null;
            // Same index-to-card mapping as for the first card.
            switch (game.secondIndex) {
                case 0:
                    secondImageView = game.card11;
                    break;
                case 1:
                    secondImageView = game.card12;
                    break;
                case 2:
                    secondImageView = game.card13;
                    break;
                case 3:
                    secondImageView = game.card14;
                    break;
                case 4:
                    secondImageView = game.card21;
                    break;
                case 5:
                    secondImageView = game.card22;
                    break;
                case 6:
                    secondImageView = game.card23;
                    break;
                case 7:
                    secondImageView = game.card24;
                    break;
                case 8:
                    secondImageView = game.card31;
                    break;
                case 9:
                    secondImageView = game.card32;
                    break;
                case 10:
                    secondImageView = game.card33;
                    break;
                case 11:
                    secondImageView = game.card34;
                    break;
            }
            if (secondImageView != null) {
                secondImageView.setVisibility(View.INVISIBLE);
            }

            // The pair scores for the player on turn, who keeps the turn.
            if (game.playerTurn == 1) {
                game.player1Score++;
                // Concatenating with an empty string turns the score into text; passing the int
                // straight to setText would look it up as a string resource ID.
                game.player1Text.setText("" + game.player1Score);
            } else if (game.playerTurn == 2) {
                game.player2Score++;
                game.player2Text.setText("" + game.player2Score);
            }

        } else {
            // Every card gets the back image, including cards already hidden by earlier matches,
            // which stay invisible.
            game.card11.setImageResource(R.drawable.game_image_item);
            game.card12.setImageResource(R.drawable.game_image_item);
            game.card13.setImageResource(R.drawable.game_image_item);
            game.card14.setImageResource(R.drawable.game_image_item);
            game.card21.setImageResource(R.drawable.game_image_item);
            game.card22.setImageResource(R.drawable.game_image_item);
            game.card23.setImageResource(R.drawable.game_image_item);
            game.card24.setImageResource(R.drawable.game_image_item);
            game.card31.setImageResource(R.drawable.game_image_item);
            game.card32.setImageResource(R.drawable.game_image_item);
            game.card33.setImageResource(R.drawable.game_image_item);
            game.card34.setImageResource(R.drawable.game_image_item);

            // چک کردن نوبت و تغییر آن
            if (game.playerTurn == 1) {
                game.playerTurn = 2;  // تغییر نوبت به بازیکن ۲
                game.panel1.setVisibility(View.INVISIBLE);  // مخفی کردن پنل بازیکن ۱
                game.panel2.setVisibility(View.VISIBLE);    // نمایش پنل بازیکن ۲
            } else if (game.playerTurn == 2) {
                game.playerTurn = 1;  // تغییر نوبت به بازیکن ۱
                game.panel1.setVisibility(View.VISIBLE);    // نمایش پنل بازیکن ۱
                game.panel2.setVisibility(View.INVISIBLE);  // مخفی کردن پنل بازیکن ۲
            }
        }

        // All twelve cards take clicks again; matched cards are invisible and an invisible view
        // gets no touches, so enabling them does not bring them back into play.
        game.card11.setEnabled(true);
        game.card12.setEnabled(true);
        game.card13.setEnabled(true);
        game.card14.setEnabled(true);
        game.card21.setEnabled(true);
        game.card22.setEnabled(true);
        game.card23.setEnabled(true);
        game.card24.setEnabled(true);
        game.card31.setEnabled(true);
        game.card32.setEnabled(true);
        game.card33.setEnabled(true);
        game.card34.setEnabled(true);

        // This is true only after the sixth match, since each match hides two of the twelve cards
        // and a miss hides none.
        if (game.card11.getVisibility() == View.INVISIBLE &&
                game.card12.getVisibility() == View.INVISIBLE &&
                game.card13.getVisibility() == View.INVISIBLE &&
                game.card14.getVisibility() == View.INVISIBLE &&
                game.card21.getVisibility() == View.INVISIBLE &&
                game.card22.getVisibility() == View.INVISIBLE &&
                game.card23.getVisibility() == View.INVISIBLE &&
                game.card24.getVisibility() == View.INVISIBLE &&
                game.card31.getVisibility() == View.INVISIBLE &&
                game.card32.getVisibility() == View.INVISIBLE &&
                game.card33.getVisibility() == View.INVISIBLE &&
                game.card34.getVisibility() == View.INVISIBLE) {

            // The dialog is stored in the game's dialog field, replacing any earlier one there,
            // and uses the game activity as its context.
            game.dialog = new Dialog(game);
            game.dialog.setContentView(R.layout.dialog_game_image);

            Button dialogButtonNext = game.dialog.findViewById(R.id.dialog_but_next);
            Button dialogButtonRepeat = game.dialog.findViewById(R.id.dialog_but_rep);
            Button dialogButtonExit = game.dialog.findViewById(R.id.dialog_but_ext);

            TextView textPoint1 = game.dialog.findViewById(R.id.textPt1);
            TextView textPoint2 = game.dialog.findViewById(R.id.textPt2);

            LinearLayout dialogImagePlayer1 = game.dialog.findViewById(R.id.img_dialog_p1);
            LinearLayout dialogImagePlayer2 = game.dialog.findViewById(R.id.img_dialog_p2);

            // Both players get their highlighted image whatever the scores; only the numbers show
            // who won.
            dialogImagePlayer1.setBackgroundResource(R.drawable.game_image_p1_on);
            dialogImagePlayer2.setBackgroundResource(R.drawable.game_image_p2_on);

            // The dialog shows both players' scores, taken from player1Score and player2Score.
            textPoint1.setText("" + game.player1Score);
            textPoint2.setText("" + game.player2Score );

            // Each listener keeps the game: next goes on to GameImage_Tw, repeat restarts
            // GameImage_On and exit finishes it, and all three release the background music.
            dialogButtonNext.setOnClickListener(new NavigateToTwListener(game));
            dialogButtonRepeat.setOnClickListener(new RestartGameListener(game));
            dialogButtonExit.setOnClickListener(new ExitGameListener(game));

            // Back and outside touches cannot close the dialog, so the game continues only through
            // one of the three buttons.
            game.dialog.setCancelable(false);
            // A transparent window background lets the layout's own background show without the
            // default dialog frame.
            game.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            game.dialog.show();
        }
    }
}
