/*
 * Completes the second half of a card flip on the GameImage_Three screen. When an animation ends,
 * it puts the face image for the card at index onto imageView and turns the view on to 360
 * degrees. Each listener belongs to one card and keeps the activity, that card's position in
 * cardValues and its view. The face comes from cardValues[index]: values 101 to 116 map to
 * firstAnimalRes1 to firstAnimalRes16, and 201 to 216 map to secondAnimalRes1 to
 * secondAnimalRes16, giving 32 faces for 32 cards.
 */
package app.game.image;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

import com.valsavan.taelimalhuruf.GameImage.GameImage_Three;

/**
 * Acts only on animation end; the other callbacks keep the empty behaviour of
 * AnimatorListenerAdapter.
 */
public class ThreeCardFlipListener extends AnimatorListenerAdapter {

    public final GameImage_Three activity;
    public final int index;
    public final ImageView imageView;

    /**
     * index must be a valid position in activity.cardValues, otherwise the lookups below throw
     * ArrayIndexOutOfBoundsException.
     */
    public ThreeCardFlipListener(GameImage_Three activity, int index, ImageView imageView) {
        this.activity = activity;
        this.index = index;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Show the face that belongs to this card's value, then finish the flip.
        if (activity.cardValues[index] == 101) {
            imageView.setImageResource(activity.firstAnimalRes1);
        } else if (activity.cardValues[index] == 102) {
            imageView.setImageResource(activity.firstAnimalRes2);
        } else if (activity.cardValues[index] == 103) {
            imageView.setImageResource(activity.firstAnimalRes3);
        } else if (activity.cardValues[index] == 104) {
            imageView.setImageResource(activity.firstAnimalRes4);
        } else if (activity.cardValues[index] == 105) {
            imageView.setImageResource(activity.firstAnimalRes5);
        } else if (activity.cardValues[index] == 106) {
            imageView.setImageResource(activity.firstAnimalRes6);
        } else if (activity.cardValues[index] == 107) {
            imageView.setImageResource(activity.firstAnimalRes7);
        } else if (activity.cardValues[index] == 108) {
            imageView.setImageResource(activity.firstAnimalRes8);
        } else if (activity.cardValues[index] == 109) {
            imageView.setImageResource(activity.firstAnimalRes9);
        } else if (activity.cardValues[index] == 110) {
            imageView.setImageResource(activity.firstAnimalRes10);
        } else if (activity.cardValues[index] == 111) {
            imageView.setImageResource(activity.firstAnimalRes11);
        } else if (activity.cardValues[index] == 112) {
            imageView.setImageResource(activity.firstAnimalRes12);
        } else if (activity.cardValues[index] == 113) {
            imageView.setImageResource(activity.firstAnimalRes13);
        } else if (activity.cardValues[index] == 114) {
            imageView.setImageResource(activity.firstAnimalRes14);
        } else if (activity.cardValues[index] == 115) {
            imageView.setImageResource(activity.firstAnimalRes15);
        } else if (activity.cardValues[index] == 116) {
            imageView.setImageResource(activity.firstAnimalRes16);
        } else if (activity.cardValues[index] == 201) {
            imageView.setImageResource(activity.secondAnimalRes1);
        } else if (activity.cardValues[index] == 202) {
            imageView.setImageResource(activity.secondAnimalRes2);
        } else if (activity.cardValues[index] == 203) {
            imageView.setImageResource(activity.secondAnimalRes3);
        } else if (activity.cardValues[index] == 204) {
            imageView.setImageResource(activity.secondAnimalRes4);
        } else if (activity.cardValues[index] == 205) {
            imageView.setImageResource(activity.secondAnimalRes5);
        } else if (activity.cardValues[index] == 206) {
            imageView.setImageResource(activity.secondAnimalRes6);
        } else if (activity.cardValues[index] == 207) {
            imageView.setImageResource(activity.secondAnimalRes7);
        } else if (activity.cardValues[index] == 208) {
            imageView.setImageResource(activity.secondAnimalRes8);
        } else if (activity.cardValues[index] == 209) {
            imageView.setImageResource(activity.secondAnimalRes9);
        } else if (activity.cardValues[index] == 210) {
            imageView.setImageResource(activity.secondAnimalRes10);
        } else if (activity.cardValues[index] == 211) {
            imageView.setImageResource(activity.secondAnimalRes11);
        } else if (activity.cardValues[index] == 212) {
            imageView.setImageResource(activity.secondAnimalRes12);
        } else if (activity.cardValues[index] == 213) {
            imageView.setImageResource(activity.secondAnimalRes13);
        } else if (activity.cardValues[index] == 214) {
            imageView.setImageResource(activity.secondAnimalRes14);
        } else if (activity.cardValues[index] == 215) {
            imageView.setImageResource(activity.secondAnimalRes15);
        } else if (activity.cardValues[index] == 216) {
            imageView.setImageResource(activity.secondAnimalRes16);
        }
        // Setting rotationY to 270 leaves the view edge-on, so the face it now carries turns into
        // view flat at 360 and is never seen mirrored.
        imageView.setRotationY(270);
        // Clearing the listener on the view's reused animator means the end of this second
        // rotation does not call onAnimationEnd again and restart the flip.
        imageView.animate().rotationY(360).setListener(null);
    }
}
