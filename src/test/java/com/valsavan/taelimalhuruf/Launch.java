/*
 * Builds MainHome from a launcher intent and lays its window out at 1080 by 1920 pixels. It then
 * draws the window into a bitmap and writes it out as a PNG. No assertion is made, so the test
 * fails only if launch, drawing or writing throws. The native graphics mode makes the drawing
 * produce real pixels.
 */
package com.valsavan.taelimalhuruf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as its host would: the manifest's launcher activity, with the host's media
 * player, then writes a picture of the screen under target/ and prints its path.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        // Every source, the home music included, reports half a second, because this class does
        // not extend Host and gets none of its setup.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.valsavan.taelimalhuruf");
        Activity home = Robolectric.buildActivity(MainHome.class, launcher).setup().get();

        View screen = home.getWindow().getDecorView();
        // The decor view is measured and laid out by hand at exact sizes, so that draw paints a
        // view with a real size.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the test run's working directory, and the stream fails to open
        // if target does not exist there.
        File file = new File("target/home.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Home screen: " + file);
    }
}
