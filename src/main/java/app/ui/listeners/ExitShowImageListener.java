package app.ui.listeners;

import android.view.View;

import com.valsavan.taelimalhuruf.Game_Show_image;

public class ExitShowImageListener implements View.OnClickListener {
    public final Game_Show_image showImage;

    public ExitShowImageListener(Game_Show_image showImage) {
        this.showImage = showImage;
    }

    @Override
    public void onClick(View v) {
        // The music is released only while it is held, so a double tap cannot release it twice;
        // the screen closes either way.
        if (showImage.homeMusic != null) {
            showImage.homeMusic.stop();
            showImage.homeMusic.release();
            showImage.homeMusic = null;
        }
        Game_Show_image.playClickSound(showImage);
        showImage.resultDialog.dismiss();
        showImage.finish();
    }
}
