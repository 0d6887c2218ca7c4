/*
 * Exit button handler for the result dialog: plays the click sound, finishes the game activity,
 * then stops, releases and clears its music player if one exists.
 */
package app.game.image;

import android.view.View;

import com.valsavan.taelimalhuruf.GameImage.GameImage_Tw;

public class ExitListener implements View.OnClickListener {

    public final GameImage_Tw activity;

    public ExitListener(GameImage_Tw activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GameImage_Tw.playClickSound(activity);
        activity.finish();

        if (activity.homeMusic != null) {
            activity.homeMusic.stop();
            activity.homeMusic.release();
            activity.homeMusic = null;
        }
    }
}
