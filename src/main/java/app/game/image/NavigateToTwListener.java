package app.game.image;

import android.content.Intent;
import android.view.View;

import com.valsavan.taelimalhuruf.GameImage.GameImage_On;
import com.valsavan.taelimalhuruf.GameImage.GameImage_Tw;

/**
 * Goes on to the next image game. It shows the ad if one has loaded, starts GameImage_Tw,
 * finishes this activity and releases the background music.
 */
public class NavigateToTwListener implements View.OnClickListener {
    public final GameImage_On game;

    public NavigateToTwListener(GameImage_On game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        if (game.interstitialAd.isLoaded()) {
            game.interstitialAd.show();
        }
        Intent intent = new Intent(game.getApplicationContext(), GameImage_Tw.class);
        game.startActivity(intent);
        game.finish();
        // The music is released after finish, which is safe because finish only schedules
        // teardown. Setting it to null stops a second release.
        if (game.homeMusic != null) {
            game.homeMusic.stop();
            game.homeMusic.release();
            game.homeMusic = null;
        }
    }
}
