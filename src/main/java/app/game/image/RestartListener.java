/*
 * Replay button handler with the same steps as moving on, except that it starts a fresh
 * GameImage_Tw. The game therefore begins again in a new instance instead of resetting the fields
 * of this one, which is finished and loses its music player.
 */
package app.game.image;

import android.content.Intent;
import android.view.View;

import com.valsavan.taelimalhuruf.GameImage.GameImage_Tw;

public class RestartListener implements View.OnClickListener {

    public final GameImage_Tw activity;

    public RestartListener(GameImage_Tw activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Ad on button click
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        }

        GameImage_Tw.playClickSound(activity);

        Intent intent = new Intent(activity.getApplicationContext(),GameImage_Tw.class);
        activity.startActivity(intent);
        activity.finish();

        if (activity.homeMusic != null) {
            activity.homeMusic.stop();
            activity.homeMusic.release();
            activity.homeMusic = null;
        }
    }
}
