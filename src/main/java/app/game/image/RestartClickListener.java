/*
 * Restarts the GameImage_Three screen from the result dialog. It shows interstitialAd when
 * isLoaded() is true and plays the click sound. Only while homeMusicPlayer is non-null does it
 * release that player, start a fresh GameImage_Three and finish the current screen.
 */
package app.game.image;

import android.content.Intent;
import android.view.View;

import com.valsavan.taelimalhuruf.GameImage.GameImage_Three;

public class RestartClickListener implements View.OnClickListener {

    public final GameImage_Three activity;

    public RestartClickListener(GameImage_Three activity) {
        this.activity = activity;
    }



    @Override
    public void onClick(View v) {

        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        }
        GameImage_Three.playClickSound(activity);

        if(activity.homeMusicPlayer != null) {
            activity.homeMusicPlayer.stop();
            activity.homeMusicPlayer.release();
            activity.homeMusicPlayer = null;

            Intent intent = new Intent(activity.getApplicationContext(), GameImage_Three.class);
            activity.startActivity(intent);
            activity.finish();
        }

    }
}
