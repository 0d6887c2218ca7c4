/*
 * Finishes a card flip: when the first half of the turn ends, it sets the face image chosen by the
 * game's cardValues entry at this card's position, then turns the card the rest of the way. Codes
 * 101 to 106 pick animalRes1 to animalRes6, and 201 to 206 pick animalRes7 to animalRes12.
 */
package app.game.image;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

import com.valsavan.taelimalhuruf.GameImage.GameImage_On;

public class CardFlipListener extends AnimatorListenerAdapter {
    public final GameImage_On game;
    public final int position;
    public final ImageView imageView;

    public CardFlipListener(GameImage_On game, int position, ImageView imageView) {
        this.game = game;
        this.position = position;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Example: a cardValues entry of 203 sets animalRes9 before the second half of the turn.
        if (game.cardValues[position] == 101) {
            imageView.setImageResource(game.animalRes1);
        } else if (game.cardValues[position] == 102) {
            imageView.setImageResource(game.animalRes2);
        } else if (game.cardValues[position] == 103) {
            imageView.setImageResource(game.animalRes3);
        } else if (game.cardValues[position] == 104) {
            imageView.setImageResource(game.animalRes4);
        } else if (game.cardValues[position] == 105) {
            imageView.setImageResource(game.animalRes5);
        } else if (game.cardValues[position] == 106) {
            imageView.setImageResource(game.animalRes6);
        } else if (game.cardValues[position] == 201) {
            imageView.setImageResource(game.animalRes7);
        } else if (game.cardValues[position] == 202) {
            imageView.setImageResource(game.animalRes8);
        } else if (game.cardValues[position] == 203) {
            imageView.setImageResource(game.animalRes9);
        } else if (game.cardValues[position] == 204) {
            imageView.setImageResource(game.animalRes10);
        } else if (game.cardValues[position] == 205) {
            imageView.setImageResource(game.animalRes11);
        } else if (game.cardValues[position] == 206) {
            imageView.setImageResource(game.animalRes12);
        } else {
            // Any other code keeps the current image but still finishes the turn, so the card
            // never stays edge-on.
            imageView.setRotationY(270f);
            imageView.animate()
                    .rotationY(360f)
                    .setListener(null);
            return;
        }

        imageView.setRotationY(270f);
        // Restarting at 270 degrees brings the front face round to 360; the listener is cleared
        // because a ViewPropertyAnimator keeps its listener between animations, and this second
        // half would otherwise call onAnimationEnd again.
        imageView.animate()
                .rotationY(360f)
                .setListener(null);
    }
}
