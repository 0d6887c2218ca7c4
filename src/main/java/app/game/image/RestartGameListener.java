/*
 * Starts a new round of the first image game: it shows the interstitial ad if one has loaded,
 * launches GameImage_On, finishes the current activity, then stops, releases and clears its
 * background music.
 */
package app.game.image;

import android.content.Intent;
import android.view.View;

import com.valsavan.taelimalhuruf.GameImage.GameImage_On;

public class RestartGameListener implements View.OnClickListener {
    public final GameImage_On game;

    public RestartGameListener(GameImage_On game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        if (game.interstitialAd.isLoaded()) {
            game.interstitialAd.show();
        }
        Intent intent = new Intent(game.getApplicationContext(), GameImage_On.class);
        game.startActivity(intent);
        game.finish();
        // The null check skips music that has already been released and cleared.
        if (game.homeMusic != null) {
            game.homeMusic.stop();
            game.homeMusic.release();
            game.homeMusic = null;
        }
    }
}
