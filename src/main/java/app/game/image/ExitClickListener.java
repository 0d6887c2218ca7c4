/*
 * Closes the GameImage_Three screen from the result dialog's exit button, after the click sound
 * and after stopping and releasing any music player.
 */
package app.game.image;

import android.view.View;

import com.valsavan.taelimalhuruf.GameImage.GameImage_Three;

public class ExitClickListener implements View.OnClickListener {

    public final GameImage_Three activity;

    public ExitClickListener(GameImage_Three activity) {
        this.activity = activity;
    }



    @Override
    public void onClick(View view) {
        GameImage_Three.playClickSound(activity);

        // The music is released when there is one; the screen closes either way.
        if(activity.homeMusicPlayer != null) {
            activity.homeMusicPlayer.stop();
            activity.homeMusicPlayer.release();
            // Clearing the field makes any later null check on homeMusicPlayer skip the released
            // player.
            activity.homeMusicPlayer = null;
        }
        activity.finish();
    }
}
