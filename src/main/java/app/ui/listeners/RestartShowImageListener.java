/*
 * Restarts the image screen on tap. It shows the interstitial when it is ready, then stops and
 * frees the background music, plays the click sound, opens a new Game_Show_image and finishes the
 * current one.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.valsavan.taelimalhuruf.Game_Show_image;

public class RestartShowImageListener implements View.OnClickListener {
    public final Game_Show_image showImage;

    public RestartShowImageListener(Game_Show_image showImage) {
        this.showImage = showImage;
    }

    @Override
    public void onClick(View v) {
        // Shows the interstitial only when isLoaded() reports it ready; the restart goes on either way.
        if (showImage.mInterstitialAd.isLoaded()) {
            showImage.mInterstitialAd.show();
        }
        // Every step after the ad sits inside this check, so a tap while homeMusic is already null
        // only shows the ad.
        if (showImage.homeMusic != null) {
            showImage.homeMusic.stop();
            showImage.homeMusic.release();
            showImage.homeMusic = null;
            Game_Show_image.playClickSound(showImage);
            Intent intent = new Intent(showImage.getApplicationContext(), Game_Show_image.class);
            showImage.startActivity(intent);
            showImage.finish();
        }
    }
}
