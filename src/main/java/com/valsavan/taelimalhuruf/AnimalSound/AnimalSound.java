/*
 * Sets up the animal sound screen. onCreate locks the screen to landscape, hides the system bars
 * in sticky immersive mode and keeps them hidden through a visibility listener, then places a new
 * AnimalOnFragment in the container view. The instance is published through a static field, and
 * pressing back finishes the activity.
 */
package com.valsavan.taelimalhuruf.AnimalSound;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import app.animal.sounds.AnimalOnFragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valsavan.taelimalhuruf.R;

public class AnimalSound extends AppCompatActivity {

    /**
     * Set to this instance in onCreate and never cleared in this class, so it still points at the
     * last created activity after that activity finishes.
     */
    public static AnimalSound activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_animal_sound);

        activity = this;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);


        //!-- start code for Full Screen
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        View decorView = getWindow().getDecorView();
        decorView.
                setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        // If the reported visibility lacks the fullscreen bit, for example after a
                        // swipe brought the bars back, the same immersive flags are applied again.
                        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                        }
                    }
                });
        //!-- End code for Full Screen


        //!-- code: Add Fragment to Activity for Animal
        AnimalOnFragment fragment = new AnimalOnFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace removes any fragment already in the container before adding this one. commit
        // only schedules the transaction, so the fragment attaches after onCreate returns.
        ft.replace(R.id.container, fragment);
        ft.commit();
    }//! -- onCreate


    @Override
    public void onBackPressed() {

        super.onBackPressed();

        // Back leaves the whole screen, whichever page is shown.
        finish();
    }
}
