/*
 * Drives the home screen through the shared Host setup. Each test builds a fresh MainHome, clicks
 * its views, and then checks which screen it asked to start or whether it is finishing. The exit
 * dialog is fetched as the latest dialog shown, so that lookup has to come after the click that
 * opens it.
 */
package com.valsavan.taelimalhuruf;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class HomeTest extends Host {

    @Test
    public void homeAnimatesTheLogoAndOpensLearnAndGames() {
        MainHome home = home();
        ImageView logo = home.findViewById(R.id.logo_image);
        // The logo's animation is expected to be running as soon as setup ends, with no looper
        // time given.
        assertTrue(((AnimationDrawable) logo.getDrawable()).isRunning());

        home.findViewById(R.id.btn_A).performClick();
        opened(home, ActivityLearn.class);
        home.findViewById(R.id.btn_B).performClick();
        opened(home, ActivityGame.class);
    }

    @Test
    public void powerAndBackAskBeforeLeaving() {
        MainHome home = home();
        home.findViewById(R.id.power).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.close_false).performClick();
        assertFalse(dialog.isShowing());
        // Refusing in the dialog closes only the dialog and leaves home running.
        assertFalse(home.isFinishing());

        // Back opens a fresh dialog, and only its confirm button finishes home.
        home.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(home.isFinishing());
        dialog.findViewById(R.id.close_true).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void menuOpensAboutAndBackClosesIt() {
        MainHome home = home();
        home.findViewById(R.id.menu_home).performClick();
        About about = opened(home, About.class);
        about.onBackPressed();
        assertTrue(about.isFinishing());
    }
}
