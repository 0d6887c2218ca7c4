/*
 * Completes a card flip on the GameImage_Tw screen. It sets the face for cardValues[index] on
 * imageView, then turns the view from 270 to 360 degrees. Values 101 to 109 select face1 to face9,
 * and 201 to 209 select pairFace1 to pairFace9, eighteen faces in all.
 */
package app.game.image;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

import com.valsavan.taelimalhuruf.GameImage.GameImage_Tw;

/**
 * Flip-end listener for the GameImage_Tw screen. It works the same way as
 * ThreeCardFlipListener, with a nine-pair value range.
 */
public class TwCardFlipListener extends AnimatorListenerAdapter {

    public final GameImage_Tw activity;
    public final int index;
    public final ImageView imageView;

    /**
     * index must be a valid position in activity.cardValues, or the lookups in onAnimationEnd
     * throw.
     */
    public TwCardFlipListener(GameImage_Tw activity, int index, ImageView imageView) {
        this.activity = activity;
        this.index = index;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Show the face that belongs to this card's value, then finish the flip.
        if (activity.cardValues[index] == 101) {
            imageView.setImageResource(activity.face1);
        } else if (activity.cardValues[index] == 102) {
            imageView.setImageResource(activity.face2);
        } else if (activity.cardValues[index] == 103) {
            imageView.setImageResource(activity.face3);
        } else if (activity.cardValues[index] == 104) {
            imageView.setImageResource(activity.face4);
        } else if (activity.cardValues[index] == 105) {
            imageView.setImageResource(activity.face5);
        } else if (activity.cardValues[index] == 106) {
            imageView.setImageResource(activity.face6);
        } else if (activity.cardValues[index] == 107) {
            imageView.setImageResource(activity.face7);
        } else if (activity.cardValues[index] == 108) {
            imageView.setImageResource(activity.face8);
        } else if (activity.cardValues[index] == 109) {
            imageView.setImageResource(activity.face9);
        } else if (activity.cardValues[index] == 201) {
            imageView.setImageResource(activity.pairFace1);
        } else if (activity.cardValues[index] == 202) {
            imageView.setImageResource(activity.pairFace2);
        } else if (activity.cardValues[index] == 203) {
            imageView.setImageResource(activity.pairFace3);
        } else if (activity.cardValues[index] == 204) {
            imageView.setImageResource(activity.pairFace4);
        } else if (activity.cardValues[index] == 205) {
            imageView.setImageResource(activity.pairFace5);
        } else if (activity.cardValues[index] == 206) {
            imageView.setImageResource(activity.pairFace6);
        } else if (activity.cardValues[index] == 207) {
            imageView.setImageResource(activity.pairFace7);
        } else if (activity.cardValues[index] == 208) {
            imageView.setImageResource(activity.pairFace8);
        } else if (activity.cardValues[index] == 209) {
            imageView.setImageResource(activity.pairFace9);
        }
        // Starting edge-on at 270 hides the moment the image changes, and the turn to 360 then
        // shows the new face flat and unmirrored.
        imageView.setRotationY(270);
        // Removing the listener stops this second rotation from firing onAnimationEnd again on the
        // view's reused animator, which would otherwise repeat the flip without end.
        imageView.animate().rotationY(360).setListener(null);
    }
}
