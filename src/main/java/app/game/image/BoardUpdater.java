/*
 * Settles one turn of a two-player pair-matching card game, reading and writing the state held on
 * the GameImage_Tw activity it is given. When the two stored card values are equal, the cards at
 * the two stored indices are hidden and the current player's score goes up by one. Otherwise every
 * card is set back to the same game_image_item_tw image and the turn passes to the other player.
 * Either way, all eighteen cards are then enabled again. If every card is hidden at that point, a
 * result dialog is built whose three buttons hand the same activity to NextLevelListener,
 * RestartListener and ExitListener.
 */
package app.game.image;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsavan.taelimalhuruf.GameImage.GameImage_Tw;
import com.valsavan.taelimalhuruf.R;

/**
 * Keeps no state of its own besides the activity, so the same instance can be run again; every
 * value it uses is read from the activity at the moment run is called.
 */
public class BoardUpdater implements Runnable {

    /**
     * All game state used here lives on this activity: the two picked values and indices, the
     * eighteen card views, whose turn it is, both scores and labels, and the dialog field.
     */
    public final GameImage_Tw activity;

    public BoardUpdater(GameImage_Tw activity) {
        this.activity = activity;
    }

    /**
     * Changes views, so it must run on the UI thread, and both card values and both indices must
     * already be set for the current pair when it starts.
     */
    @Override
    public void run() {
        // Cards are paired by value, not by index; the two indices only choose which views to hide
        // once the values are found equal.
        if (activity.firstCardValue == activity.secondCardValue) {
            // Indices map row by row onto a 3-by-6 grid, so index = (row - 1) * 6 + (column - 1);
            // for example, index 8 is card23 and index 17 is card36. An index outside 0 to 17
            // hides nothing.
            if (activity.firstCardIndex == 0)
                activity.card11.setVisibility(View.INVISIBLE);
            else if (activity.firstCardIndex == 1)
                activity.card12.setVisibility(View.INVISIBLE);
            else if (activity.firstCardIndex == 2)
                activity.card13.setVisibility(View.INVISIBLE);
            else if (activity.firstCardIndex == 3)
                activity.card14.setVisibility(View.INVISIBLE);
            else if (activity.firstCardIndex == 4)
                activity.card15.setVisibility(View.INVISIBLE);
            else if (activity.firstCardIndex == 5)
                activity.card16.setVisibility(View.INVISIBLE);
            else if (activity.firstCardIndex == 6)
                activity.card21.setVisibility(View.INVISIBLE);
            else if (activity.firstCardIndex == 7)
                activity.card22.setVisibility(View.INVISIBLE);
            else if (activity.firstCardIndex == 8)
                activity.card23.setVisibility(View.INVISIBLE);
            else if (activity.firstCardIndex == 9)
                activity.card24.setVisibility(View.INVISIBLE);
            else if (activity.firstCardIndex == 10)
                activity.card25.setVisibility(View.INVISIBLE);
            else if (activity.firstCardIndex == 11)
                activity.card26.setVisibility(View.INVISIBLE);
            else if (activity.firstCardIndex == 12)
                activity.card31.setVisibility(View.INVISIBLE);
            else if (activity.firstCardIndex == 13)
                activity.card32.setVisibility(View.INVISIBLE);
            else if (activity.firstCardIndex == 14)
                activity.card33.setVisibility(View.INVISIBLE);
            else if (activity.firstCardIndex == 15)
                activity.card34.setVisibility(View.INVISIBLE);
            else if (activity.firstCardIndex == 16)
                activity.card35.setVisibility(View.INVISIBLE);
            else if (activity.firstCardIndex == 17)
                activity.card36.setVisibility(View.INVISIBLE);

            // The second card of the pair is hidden through the same index-to-view mapping.
            if (activity.secondCardIndex == 0)
                activity.card11.setVisibility(View.INVISIBLE);
            else if (activity.secondCardIndex == 1)
                activity.card12.setVisibility(View.INVISIBLE);
            else if (activity.secondCardIndex == 2)
                activity.card13.setVisibility(View.INVISIBLE);
            else if (activity.secondCardIndex == 3)
                activity.card14.setVisibility(View.INVISIBLE);
            else if (activity.secondCardIndex == 4)
                activity.card15.setVisibility(View.INVISIBLE);
            else if (activity.secondCardIndex == 5)
                activity.card16.setVisibility(View.INVISIBLE);
            else if (activity.secondCardIndex == 6)
                activity.card21.setVisibility(View.INVISIBLE);
            else if (activity.secondCardIndex == 7)
                activity.card22.setVisibility(View.INVISIBLE);
            else if (activity.secondCardIndex == 8)
                activity.card23.setVisibility(View.INVISIBLE);
            else if (activity.secondCardIndex == 9)
                activity.card24.setVisibility(View.INVISIBLE);
            else if (activity.secondCardIndex == 10)
                activity.card25.setVisibility(View.INVISIBLE);
            else if (activity.secondCardIndex == 11)
                activity.card26.setVisibility(View.INVISIBLE);
            else if (activity.secondCardIndex == 12)
                activity.card31.setVisibility(View.INVISIBLE);
            else if (activity.secondCardIndex == 13)
                activity.card32.setVisibility(View.INVISIBLE);
            else if (activity.secondCardIndex == 14)
                activity.card33.setVisibility(View.INVISIBLE);
            else if (activity.secondCardIndex == 15)
                activity.card34.setVisibility(View.INVISIBLE);
            else if (activity.secondCardIndex == 16)
                activity.card35.setVisibility(View.INVISIBLE);
            else if (activity.secondCardIndex == 17)
                activity.card36.setVisibility(View.INVISIBLE);

            // Only the player whose turn it is scores, and the turn does not change on a match, so
            // a player who finds a pair goes again. A playerTurn other than 1 or 2 scores for
            // nobody.
            if (activity.playerTurn == 1) {
                // The int is joined to "" to make it text. Passing the int to setText directly
                // would make the label read it as a string resource id.
                activity.player1Score++;
                activity.player1Label.setText("" + activity.player1Score);
            } else if (activity.playerTurn == 2) {
                activity.player2Score++;
                activity.player2Label.setText("" + activity.player2Score);
            }
        } else {
            // On a mismatch every card gets the image again, not just the two picked ones. Cards
            // hidden by earlier matches stay invisible, so resetting them changes nothing on
            // screen.
            activity.card11.setImageResource(R.drawable.game_image_item_tw);
            activity.card12.setImageResource(R.drawable.game_image_item_tw);
            activity.card13.setImageResource(R.drawable.game_image_item_tw);
            activity.card14.setImageResource(R.drawable.game_image_item_tw);
            activity.card15.setImageResource(R.drawable.game_image_item_tw);
            activity.card16.setImageResource(R.drawable.game_image_item_tw);
            activity.card21.setImageResource(R.drawable.game_image_item_tw);
            activity.card22.setImageResource(R.drawable.game_image_item_tw);
            activity.card23.setImageResource(R.drawable.game_image_item_tw);
            activity.card24.setImageResource(R.drawable.game_image_item_tw);
            activity.card25.setImageResource(R.drawable.game_image_item_tw);
            activity.card26.setImageResource(R.drawable.game_image_item_tw);
            activity.card31.setImageResource(R.drawable.game_image_item_tw);
            activity.card32.setImageResource(R.drawable.game_image_item_tw);
            activity.card33.setImageResource(R.drawable.game_image_item_tw);
            activity.card34.setImageResource(R.drawable.game_image_item_tw);
            activity.card35.setImageResource(R.drawable.game_image_item_tw);
            activity.card36.setImageResource(R.drawable.game_image_item_tw);

            // change player turn
            if (activity.playerTurn == 1) {
                // The label of the player who now waits turns grey and the other turns black, so
                // colour shows whose turn it is. If playerTurn is neither 1 nor 2, neither the
                // turn nor the colours change.
                activity.playerTurn = 2;
                activity.player1Label.setTextColor(Color.GRAY);
                activity.player2Label.setTextColor(Color.BLACK);
            } else if (activity.playerTurn == 2) {
                activity.playerTurn = 1;
                activity.player2Label.setTextColor(Color.GRAY);
                activity.player1Label.setTextColor(Color.BLACK);
            }
        }

        // re-enable all cards pointers
        activity.card11.setEnabled(true);
        activity.card12.setEnabled(true);
        activity.card13.setEnabled(true);
        activity.card14.setEnabled(true);
        activity.card15.setEnabled(true);
        activity.card16.setEnabled(true);
        activity.card21.setEnabled(true);
        activity.card22.setEnabled(true);
        activity.card23.setEnabled(true);
        activity.card24.setEnabled(true);
        activity.card25.setEnabled(true);
        activity.card26.setEnabled(true);
        activity.card31.setEnabled(true);
        activity.card32.setEnabled(true);
        activity.card33.setEnabled(true);
        activity.card34.setEnabled(true);
        activity.card35.setEnabled(true);
        activity.card36.setEnabled(true);

        // check if game is over
        if (activity.card11.getVisibility() == View.INVISIBLE
                && activity.card12.getVisibility() == View.INVISIBLE
                && activity.card13.getVisibility() == View.INVISIBLE
                && activity.card14.getVisibility() == View.INVISIBLE
                && activity.card15.getVisibility() == View.INVISIBLE
                && activity.card16.getVisibility() == View.INVISIBLE
                && activity.card21.getVisibility() == View.INVISIBLE
                && activity.card22.getVisibility() == View.INVISIBLE
                && activity.card23.getVisibility() == View.INVISIBLE
                && activity.card24.getVisibility() == View.INVISIBLE
                && activity.card25.getVisibility() == View.INVISIBLE
                && activity.card26.getVisibility() == View.INVISIBLE
                && activity.card31.getVisibility() == View.INVISIBLE
                && activity.card32.getVisibility() == View.INVISIBLE
                && activity.card33.getVisibility() == View.INVISIBLE
                && activity.card34.getVisibility() == View.INVISIBLE
                && activity.card35.getVisibility() == View.INVISIBLE
                && activity.card36.getVisibility() == View.INVISIBLE) {

            // game is over show score dialog
            activity.dialog = new Dialog(activity);
            // The content has to be set before the findViewById calls below, since they search
            // this layout; an id missing from it gives null and fails at the first use.
            activity.dialog.setContentView(R.layout.dialog_game_image);

            // find elements from dialog resource
            Button nextButton = (Button) activity.dialog.findViewById(R.id.dialog_but_next);
            Button replayButton = (Button) activity.dialog.findViewById(R.id.dialog_but_rep);
            Button exitButton = (Button) activity.dialog.findViewById(R.id.dialog_but_ext);
            TextView player1Points = (TextView) activity.dialog.findViewById(R.id.textPt1);
            TextView player2Points = (TextView) activity.dialog.findViewById(R.id.textPt2);
            LinearLayout player1Panel = (LinearLayout) activity.dialog.findViewById(R.id.img_dialog_p1);
            LinearLayout player2Panel = (LinearLayout) activity.dialog.findViewById(R.id.img_dialog_p2);

            // put background and text into views
            player1Panel.setBackgroundResource(R.drawable.game_image_p1_tw);
            player2Panel.setBackgroundResource(R.drawable.game_image_p2_tw);
            // Final scores come from the activity's score fields, not from the on-screen labels.
            player1Points.setText("" + activity.player1Score);
            player2Points.setText("" + activity.player2Score);

            // Each listener gets the same activity, so it can stop that activity's music and
            // finish it.
            nextButton.setOnClickListener(new NextLevelListener(activity));
            replayButton.setOnClickListener(new RestartListener(activity));
            exitButton.setOnClickListener(new ExitListener(activity));

            // Because the dialog is not cancellable, the back button and touches outside it do not
            // close it; only the three buttons lead away.
            activity.dialog.setCancelable(false);
            // A transparent window background leaves only the layout's own panels and backgrounds
            // visible.
            activity.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            activity.dialog.show();
        }
    }
}
