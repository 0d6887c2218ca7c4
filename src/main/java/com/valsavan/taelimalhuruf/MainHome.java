/*
 * Runs the app's home screen: on creation it inflates the layout, forces immersive full-screen
 * mode, starts a frame-by-frame logo animation and attaches entrance animations to the two large
 * buttons and the logo area. Four tap targets are wired up. Two open the learning and game
 * screens, one opens the about screen, and the power icon opens an exit confirmation, as the back
 * key also does. Every tap goes through playClickSound, which creates one click player lazily and
 * reuses it afterward.
 */
package com.valsavan.taelimalhuruf;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class MainHome extends AppCompatActivity {

    public LinearLayout leftButton;
    public LinearLayout rightButton;
    public ImageView menuImage;
    public ImageView powerImage;
    public ImageView logoImage;
    public LinearLayout logoLayout;
    public MediaPlayer clickSound;
    /**
     * Replaced by a fresh Dialog on every showExitDialog call; the cancel handler dismisses
     * whichever instance the field holds at that moment.
     */
    public Dialog exitDialog;

    /**
     * Creates the click player on first use and afterward restarts that same instance. Any
     * exception, including the one a null from create() would cause, is only printed. The caller's
     * animation and navigation therefore still happen when the sound fails.
     */
    public static void playClickSound(MainHome mainHome) {
        try {
            if (mainHome.clickSound == null) {
                mainHome.clickSound = MediaPlayer.create(mainHome.getApplicationContext(), R.raw.mp_onclick);
            }
            mainHome.clickSound.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {

        // Back does not leave the screen directly; it asks for confirmation through the same
        // dialog as the power icon.
        showExitDialog();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The framework calls this only for changes the activity is declared to handle itself.
        // Both orientations inflate the same layout again, and no views or listeners are looked up
        // here.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:

                setContentView(R.layout.activity_main_home);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                setContentView(R.layout.activity_main_home);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_home);
        // Content is laid out behind the system bars and navigation is hidden; sticky immersive
        // mode lets a swipe show the bars only for a moment.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        // This snippet hides the system bars.
        final View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {

            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // Whenever the reported visibility lacks the fullscreen bit, the same immersive
                // flags are applied again, so the bars go away after the user brings them up.
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
            }
        });

        leftButton = (LinearLayout) findViewById(R.id.btn_A);
        rightButton = (LinearLayout) findViewById(R.id.btn_B);

        powerImage = (ImageView) findViewById(R.id.power);
        menuImage = (ImageView) findViewById(R.id.menu_home);

        logoImage = (ImageView) findViewById(R.id.logo_image);
        logoLayout = (LinearLayout) findViewById(R.id.to);
        logoImage.setImageResource(R.drawable.logo_animition);

        // The cast depends on logo_animition, set just above, being an animation-list drawable;
        // any other drawable type throws ClassCastException here.
        AnimationDrawable logoAnimation = (AnimationDrawable) logoImage.getDrawable();

        // AnimationDrawable.start does nothing while already running, so stopping first makes the
        // logo restart from its first frame.
        if (logoAnimation.isRunning()) {
            logoAnimation.stop();
        }
        logoAnimation.start();

        // setAnimation only attaches these; they run when the views are first drawn, not at this
        // call.
        Animation leftAnimation = AnimationUtils.loadAnimation(this, R.anim.push_left_in);
        leftButton.setAnimation(leftAnimation);
        Animation rightAnimation = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
        rightButton.setAnimation(rightAnimation);

        Animation logoAnimations = AnimationUtils.loadAnimation(this, R.anim.logo);
        logoLayout.setAnimation(logoAnimations);

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap loads a new press animation, plays the click and starts the target
                // screen; this activity stays beneath it in the back stack.
                leftButton.startAnimation(AnimationUtils.loadAnimation(MainHome.this, R.anim.image_click));
                playClickSound(MainHome.this);
                Intent intent = new Intent(MainHome.this, ActivityLearn.class);
                startActivity(intent);
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightButton.startAnimation(AnimationUtils.loadAnimation(MainHome.this, R.anim.image_click));
                playClickSound(MainHome.this);
                Intent intent = new Intent(MainHome.this, ActivityGame.class);
                startActivity(intent);
            }
        });

        menuImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuImage.startAnimation(AnimationUtils.loadAnimation(MainHome.this, R.anim.image_click));
                playClickSound(MainHome.this);
                Intent intent = new Intent(MainHome.this, About.class);
                startActivity(intent);
            }
        });
        powerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound(MainHome.this);
                powerImage.startAnimation(AnimationUtils.loadAnimation(MainHome.this, R.anim.image_click));
                // Unlike the other icons, the power icon opens a dialog instead of starting an
                // activity.
                showExitDialog();
            }
        });
    }

    /**
     * Builds a new dialog from exit_dialog on each call. Confirm plays the click and calls
     * finishAffinity, which finishes this activity and those below it in the task that share its
     * affinity. Cancel only dismisses. The window background is made transparent so only the
     * layout's own shape shows. Touches outside are ignored, but the back key can still cancel
     * because the dialog stays cancelable.
     */
    public final void showExitDialog() {
        exitDialog = new Dialog(MainHome.this);
        exitDialog.setContentView(R.layout.exit_dialog);
        Button closeTrue = (Button) exitDialog.findViewById(R.id.close_true);
        Button closeFalse = (Button) exitDialog.findViewById(R.id.close_false);
        closeTrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound(MainHome.this);
                finishAffinity();
            }
        });
        closeFalse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound(MainHome.this);
                exitDialog.dismiss();
            }
        });
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        exitDialog.setCanceledOnTouchOutside(false);
        exitDialog.show();

    }
}
