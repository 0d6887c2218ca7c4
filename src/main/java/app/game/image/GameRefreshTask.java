/*
 * Settles one turn of the 32-card GameImage_Three pair-matching game, using the two cards whose
 * indices and values the activity has stored in firstCardIndex, secondCardIndex, firstCardValue
 * and secondCardValue. On a match it hides both cards and credits the player on turn, who keeps
 * the turn. On a miss it turns every card face down and hands the turn to the other player. Either
 * way it then re-enables all 32 card views. When every card is hidden, it builds and shows the
 * result dialog and wires that dialog's restart and exit buttons to RestartClickListener and
 * ExitClickListener.
 */
package app.game.image;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsavan.taelimalhuruf.GameImage.GameImage_Three;
import com.valsavan.taelimalhuruf.R;

/**
 * Holds nothing but the activity. Each run reads and changes that activity's fields and views
 * directly, so it has to run on the thread that owns those views.
 */
public class GameRefreshTask implements Runnable {

    public final GameImage_Three activity;

    public GameRefreshTask(GameImage_Three activity) {
        this.activity = activity;
    }



    /**
     * Nothing is returned. Every result is written back into the activity's card views, score
     * fields, labels and playerTurn, so the activity must have set both indices and both values
     * before this runs.
     */
    @Override
    public void run() {


        // Only exact equality of the two stored values counts as a match. Any other pair is a
        // miss, even if the cards belong together in some other sense.
        if (activity.firstCardValue == activity.secondCardValue) {
            // A matching pair: hide both cards and score for the current player.
            switch (activity.firstCardIndex) {
                case 0:
                    activity.cardImage11.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    activity.cardImage12.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    activity.cardImage13.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    activity.cardImage14.setVisibility(View.INVISIBLE);
                    break;
                case 4:
                    activity.cardImage15.setVisibility(View.INVISIBLE);
                    break;
                case 5:
                    activity.cardImage16.setVisibility(View.INVISIBLE);
                    break;
                case 6:
                    activity.cardImage17.setVisibility(View.INVISIBLE);
                    break;
                case 7:
                    activity.cardImage18.setVisibility(View.INVISIBLE);
                    break;
                case 8:
                    activity.cardImage19.setVisibility(View.INVISIBLE);
                    break;
                case 9:
                    activity.cardImage20.setVisibility(View.INVISIBLE);
                    break;
                case 10:
                    activity.cardImage21.setVisibility(View.INVISIBLE);
                    break;
                case 11:
                    activity.cardImage22.setVisibility(View.INVISIBLE);
                    break;
                case 12:
                    activity.cardImage23.setVisibility(View.INVISIBLE);
                    break;
                case 13:
                    activity.cardImage24.setVisibility(View.INVISIBLE);
                    break;
                case 14:
                    activity.cardImage25.setVisibility(View.INVISIBLE);
                    break;
                case 15:
                    activity.cardImage26.setVisibility(View.INVISIBLE);
                    break;
                case 16:
                    activity.cardImage27.setVisibility(View.INVISIBLE);
                    break;
                case 17:
                    activity.cardImage28.setVisibility(View.INVISIBLE);
                    break;
                case 18:
                    activity.cardImage29.setVisibility(View.INVISIBLE);
                    break;
                case 19:
                    activity.cardImage30.setVisibility(View.INVISIBLE);
                    break;
                case 20:
                    activity.cardImage31.setVisibility(View.INVISIBLE);
                    break;
                case 21:
                    activity.cardImage32.setVisibility(View.INVISIBLE);
                    break;
                case 22:
                    activity.cardImage33.setVisibility(View.INVISIBLE);
                    break;
                case 23:
                    activity.cardImage34.setVisibility(View.INVISIBLE);
                    break;
                case 24:
                    activity.cardImage35.setVisibility(View.INVISIBLE);
                    break;
                case 25:
                    activity.cardImage36.setVisibility(View.INVISIBLE);
                    break;
                case 26:
                    activity.cardImage37.setVisibility(View.INVISIBLE);
                    break;
                case 27:
                    activity.cardImage38.setVisibility(View.INVISIBLE);
                    break;
                case 28:
                    activity.cardImage39.setVisibility(View.INVISIBLE);
                    break;
                case 29:
                    activity.cardImage40.setVisibility(View.INVISIBLE);
                    break;
                case 30:
                    activity.cardImage41.setVisibility(View.INVISIBLE);
                    break;
                case 31:
                    activity.cardImage42.setVisibility(View.INVISIBLE);
                    break;
            }
            // Uses the same index-to-view mapping for the second card. If both indices were the
            // same, the two switches would hide one view twice, so only one card would disappear.
            switch (activity.secondCardIndex) {
                case 0:
                    activity.cardImage11.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    activity.cardImage12.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    activity.cardImage13.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    activity.cardImage14.setVisibility(View.INVISIBLE);
                    break;
                case 4:
                    activity.cardImage15.setVisibility(View.INVISIBLE);
                    break;
                case 5:
                    activity.cardImage16.setVisibility(View.INVISIBLE);
                    break;
                case 6:
                    activity.cardImage17.setVisibility(View.INVISIBLE);
                    break;
                case 7:
                    activity.cardImage18.setVisibility(View.INVISIBLE);
                    break;
                case 8:
                    activity.cardImage19.setVisibility(View.INVISIBLE);
                    break;
                case 9:
                    activity.cardImage20.setVisibility(View.INVISIBLE);
                    break;
                case 10:
                    activity.cardImage21.setVisibility(View.INVISIBLE);
                    break;
                case 11:
                    activity.cardImage22.setVisibility(View.INVISIBLE);
                    break;
                case 12:
                    activity.cardImage23.setVisibility(View.INVISIBLE);
                    break;
                case 13:
                    activity.cardImage24.setVisibility(View.INVISIBLE);
                    break;
                case 14:
                    activity.cardImage25.setVisibility(View.INVISIBLE);
                    break;
                case 15:
                    activity.cardImage26.setVisibility(View.INVISIBLE);
                    break;
                case 16:
                    activity.cardImage27.setVisibility(View.INVISIBLE);
                    break;
                case 17:
                    activity.cardImage28.setVisibility(View.INVISIBLE);
                    break;
                case 18:
                    activity.cardImage29.setVisibility(View.INVISIBLE);
                    break;
                case 19:
                    activity.cardImage30.setVisibility(View.INVISIBLE);
                    break;
                case 20:
                    activity.cardImage31.setVisibility(View.INVISIBLE);
                    break;
                case 21:
                    activity.cardImage32.setVisibility(View.INVISIBLE);
                    break;
                case 22:
                    activity.cardImage33.setVisibility(View.INVISIBLE);
                    break;
                case 23:
                    activity.cardImage34.setVisibility(View.INVISIBLE);
                    break;
                case 24:
                    activity.cardImage35.setVisibility(View.INVISIBLE);
                    break;
                case 25:
                    activity.cardImage36.setVisibility(View.INVISIBLE);
                    break;
                case 26:
                    activity.cardImage37.setVisibility(View.INVISIBLE);
                    break;
                case 27:
                    activity.cardImage38.setVisibility(View.INVISIBLE);
                    break;
                case 28:
                    activity.cardImage39.setVisibility(View.INVISIBLE);
                    break;
                case 29:
                    activity.cardImage40.setVisibility(View.INVISIBLE);
                    break;
                case 30:
                    activity.cardImage41.setVisibility(View.INVISIBLE);
                    break;
                case 31:
                    activity.cardImage42.setVisibility(View.INVISIBLE);
                    break;
            }

            // A match scores for whoever is on turn, and that player keeps the turn. Turn 1 adds
            // to player1Score and turn 2 to player2Score, each shown on that player's label. Any
            // other playerTurn value scores nothing.
            if (activity.playerTurn == 1) {
                // For example, with player1Score at 3, a match raises it to 4 and the label reads
                // "4". Concatenating with an empty string turns the int into its decimal text.
                activity.player1Score++;
                activity.playerOneLabel.setText(activity.player1Score + "");
            } else if (activity.playerTurn == 2) {
                activity.player2Score++;
                activity.playerTwoLabel.setText(activity.player2Score + "");
            }

        } else {

            // Every card goes back to the face-down image, not just the two that were turned over.
            // Matched cards are already INVISIBLE, and setting an image leaves visibility alone,
            // so they stay hidden.
            activity.cardImage11.setImageResource(R.drawable.game_image_item_three);
            activity.cardImage12.setImageResource(R.drawable.game_image_item_three);
            activity.cardImage13.setImageResource(R.drawable.game_image_item_three);
            activity.cardImage14.setImageResource(R.drawable.game_image_item_three);
            activity.cardImage15.setImageResource(R.drawable.game_image_item_three);
            activity.cardImage16.setImageResource(R.drawable.game_image_item_three);
            activity.cardImage17.setImageResource(R.drawable.game_image_item_three);
            activity.cardImage18.setImageResource(R.drawable.game_image_item_three);
            activity.cardImage19.setImageResource(R.drawable.game_image_item_three);
            activity.cardImage20.setImageResource(R.drawable.game_image_item_three);
            activity.cardImage21.setImageResource(R.drawable.game_image_item_three);
            activity.cardImage22.setImageResource(R.drawable.game_image_item_three);
            activity.cardImage23.setImageResource(R.drawable.game_image_item_three);
            activity.cardImage24.setImageResource(R.drawable.game_image_item_three);
            activity.cardImage25.setImageResource(R.drawable.game_image_item_three);
            activity.cardImage26.setImageResource(R.drawable.game_image_item_three);
            activity.cardImage27.setImageResource(R.drawable.game_image_item_three);
            activity.cardImage28.setImageResource(R.drawable.game_image_item_three);
            activity.cardImage29.setImageResource(R.drawable.game_image_item_three);
            activity.cardImage30.setImageResource(R.drawable.game_image_item_three);
            activity.cardImage31.setImageResource(R.drawable.game_image_item_three);
            activity.cardImage32.setImageResource(R.drawable.game_image_item_three);
            activity.cardImage33.setImageResource(R.drawable.game_image_item_three);
            activity.cardImage34.setImageResource(R.drawable.game_image_item_three);
            activity.cardImage35.setImageResource(R.drawable.game_image_item_three);
            activity.cardImage36.setImageResource(R.drawable.game_image_item_three);
            activity.cardImage37.setImageResource(R.drawable.game_image_item_three);
            activity.cardImage38.setImageResource(R.drawable.game_image_item_three);
            activity.cardImage39.setImageResource(R.drawable.game_image_item_three);
            activity.cardImage40.setImageResource(R.drawable.game_image_item_three);
            activity.cardImage41.setImageResource(R.drawable.game_image_item_three);
            activity.cardImage42.setImageResource(R.drawable.game_image_item_three);

            // The turn passes to the other player only on a miss. The waiting player's label turns
            // gray and the active one's turns black. A playerTurn that is neither 1 nor 2 is left
            // as it is.
            if (activity.playerTurn == 1) {
                activity.playerTurn = 2;
                activity.playerOneLabel.setTextColor(Color.GRAY);
                activity.playerTwoLabel.setTextColor(Color.BLACK);

            } else if (activity.playerTurn == 2) {
                activity.playerTurn = 1;
                activity.playerTwoLabel.setTextColor(Color.GRAY);
                activity.playerOneLabel.setTextColor(Color.BLACK);
            }


        }

        // Both branches end here, so after every turn all 32 views are clickable again and the
        // next pair can be chosen. Enabling a hidden card does not show it, because its visibility
        // stays INVISIBLE.
        activity.cardImage11.setEnabled(true);
        activity.cardImage12.setEnabled(true);
        activity.cardImage13.setEnabled(true);
        activity.cardImage14.setEnabled(true);
        activity.cardImage15.setEnabled(true);
        activity.cardImage16.setEnabled(true);
        activity.cardImage17.setEnabled(true);
        activity.cardImage18.setEnabled(true);
        activity.cardImage19.setEnabled(true);
        activity.cardImage20.setEnabled(true);
        activity.cardImage21.setEnabled(true);
        activity.cardImage22.setEnabled(true);
        activity.cardImage23.setEnabled(true);
        activity.cardImage24.setEnabled(true);
        activity.cardImage25.setEnabled(true);
        activity.cardImage26.setEnabled(true);
        activity.cardImage27.setEnabled(true);
        activity.cardImage28.setEnabled(true);
        activity.cardImage29.setEnabled(true);
        activity.cardImage30.setEnabled(true);
        activity.cardImage31.setEnabled(true);
        activity.cardImage32.setEnabled(true);
        activity.cardImage33.setEnabled(true);
        activity.cardImage34.setEnabled(true);
        activity.cardImage35.setEnabled(true);
        activity.cardImage36.setEnabled(true);
        activity.cardImage37.setEnabled(true);
        activity.cardImage38.setEnabled(true);
        activity.cardImage39.setEnabled(true);
        activity.cardImage40.setEnabled(true);
        activity.cardImage41.setEnabled(true);
        activity.cardImage42.setEnabled(true);



        // All cards hidden: the game is over, show the result dialog.
        if(activity.cardImage11.getVisibility() == View.INVISIBLE &&
                activity.cardImage12.getVisibility() == View.INVISIBLE &&
                activity.cardImage13.getVisibility() == View.INVISIBLE &&
                activity.cardImage14.getVisibility() == View.INVISIBLE &&
                activity.cardImage15.getVisibility() == View.INVISIBLE &&
                activity.cardImage16.getVisibility() == View.INVISIBLE &&
                activity.cardImage17.getVisibility() == View.INVISIBLE &&
                activity.cardImage18.getVisibility() == View.INVISIBLE &&
                activity.cardImage19.getVisibility() == View.INVISIBLE &&
                activity.cardImage20.getVisibility() == View.INVISIBLE &&
                activity.cardImage21.getVisibility() == View.INVISIBLE &&
                activity.cardImage22.getVisibility() == View.INVISIBLE &&
                activity.cardImage23.getVisibility() == View.INVISIBLE &&
                activity.cardImage24.getVisibility() == View.INVISIBLE &&
                activity.cardImage25.getVisibility() == View.INVISIBLE &&
                activity.cardImage26.getVisibility() == View.INVISIBLE &&
                activity.cardImage27.getVisibility() == View.INVISIBLE &&
                activity.cardImage28.getVisibility() == View.INVISIBLE &&
                activity.cardImage29.getVisibility() == View.INVISIBLE &&
                activity.cardImage30.getVisibility() == View.INVISIBLE &&
                activity.cardImage31.getVisibility() == View.INVISIBLE &&
                activity.cardImage32.getVisibility() == View.INVISIBLE &&
                activity.cardImage33.getVisibility() == View.INVISIBLE &&
                activity.cardImage34.getVisibility() == View.INVISIBLE &&
                activity.cardImage35.getVisibility() == View.INVISIBLE &&
                activity.cardImage36.getVisibility() == View.INVISIBLE &&
                activity.cardImage37.getVisibility() == View.INVISIBLE &&
                activity.cardImage38.getVisibility() == View.INVISIBLE &&
                activity.cardImage39.getVisibility() == View.INVISIBLE &&
                activity.cardImage40.getVisibility() == View.INVISIBLE &&
                activity.cardImage41.getVisibility() == View.INVISIBLE &&
                activity.cardImage42.getVisibility() == View.INVISIBLE){

                
          // The scoring above has already counted the last pair, so the totals shown here are
          // final. A new Dialog is created and stored in resultDialog each time this check passes.
          activity.resultDialog = new Dialog(activity);
            activity.resultDialog.setContentView(R.layout.dialog_game_image);
            // The dialog_game_image layout must contain all seven of these ids. findViewById
            // returns null for a missing id, and the first call on that view would then throw.
            Button dButNext = activity.resultDialog.findViewById(R.id.dialog_but_next);
            Button dButRep = activity.resultDialog.findViewById(R.id.dialog_but_rep);
            Button dButExt = activity.resultDialog.findViewById(R.id.dialog_but_ext);
            TextView textPt1 = activity.resultDialog.findViewById(R.id.textPt1);
            TextView textPt2 = activity.resultDialog.findViewById(R.id.textPt2);
            LinearLayout imgP1 = activity.resultDialog.findViewById(R.id.img_dialog_p1);
            LinearLayout imgP2 = activity.resultDialog.findViewById(R.id.img_dialog_p2);
            // Each player panel gets its background for this screen before the scores are filled
            // in.
            imgP1.setBackgroundResource(R.drawable.game_image_p1_three);
            imgP2.setBackgroundResource(R.drawable.game_image_p2_three);

            // Both totals are shown as plain numbers. No winner or tie is decided here, so the
            // player compares them.
            textPt1.setText(activity.player1Score + "");
            textPt2.setText(activity.player2Score + "");
            // GONE removes the next button from the layout without leaving a gap, so only the
            // restart and exit buttons remain.
            dButNext.setVisibility(View.GONE);


            // Both listeners get this same activity, so restart and exit act on this screen and
            // its homeMusicPlayer.
            dButRep.setOnClickListener(new RestartClickListener(activity));
            dButExt.setOnClickListener(new ExitClickListener(activity));
            
            
            // Because the dialog cannot be cancelled, the back key and touches outside it do not
            // dismiss it, and the player must choose restart or exit.
            activity.resultDialog.setCancelable(false);
            // A transparent window background drops the default dialog frame, so only the layout's
            // own drawing is visible.
            activity.resultDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            activity.resultDialog.show();
        }
    }
}
