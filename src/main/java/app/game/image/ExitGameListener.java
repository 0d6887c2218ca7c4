/*
 * Closes the game activity on click, then stops and releases its background music and clears the
 * field so no later code uses the released player.
 */
package app.game.image;

import android.view.View;

import com.valsavan.taelimalhuruf.GameImage.GameImage_On;

public class ExitGameListener implements View.OnClickListener {
    public final GameImage_On game;

    public ExitGameListener(GameImage_On game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        game.finish();
        if (game.homeMusic != null) {
            game.homeMusic.stop();
            game.homeMusic.release();
            game.homeMusic = null;
        }
    }
}
