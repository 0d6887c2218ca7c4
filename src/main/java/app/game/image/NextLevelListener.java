/*
 * Next-level button handler. It shows the activity's interstitial ad only when one has loaded,
 * plays the click sound, starts GameImage_Three and finishes the current game. It then stops and
 * releases the music player, and clears the field so a later null check skips the released player.
 */
package app.game.image;

import android.content.Intent;
import android.view.View;

import com.valsavan.taelimalhuruf.GameImage.GameImage_Three;
import com.valsavan.taelimalhuruf.GameImage.GameImage_Tw;

public class NextLevelListener implements View.OnClickListener {

    public final GameImage_Tw activity;

    public NextLevelListener(GameImage_Tw activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Ad on button click
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        }

        GameImage_Tw.playClickSound(activity);

        Intent intent = new Intent(activity.getApplicationContext(),GameImage_Three.class);
        activity.startActivity(intent);
        activity.finish();

        if (activity.homeMusic != null) {
            activity.homeMusic.stop();
            activity.homeMusic.release();
            activity.homeMusic = null;
        }
    }
}
