/*
 * Learning menu screen whose four tiles (ids but_a to but_d) each animate, play the click sound
 * and open Learn_Arabic, Learn_English, Tests_Activity_On or Phone_Activity on top of this screen.
 * A close control plays the sound and finishes the screen. The window is put in immersive
 * full-screen by flags set in onCreate, and a listener sets the same flags again. The click
 * MediaPlayer is created on first use, shared by all tiles and released in onDestroy.
 */
package com.valsavan.taelimalhuruf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.valsavan.taelimalhuruf.TestActivity.Tests_Activity_On;

public class ActivityLearn extends AppCompatActivity {

    public RelativeLayout closeButton;
    public LinearLayout arabicButton;
    public LinearLayout englishButton;
    public LinearLayout testButton;
    public LinearLayout numbersButton;



    /**
     * Null until a tile or close is first clicked, and set back to null once released in
     * onDestroy.
     */
    public MediaPlayer player;
    /**
     * Creates the player only when it is null, then starts it. If MediaPlayer.create fails it
     * returns null, and the exception from start() is caught and printed, so the click still goes
     * ahead and a later click retries the creation.
     */
    public static void playClickSound(ActivityLearn activity) {
        try {
            if (activity.player == null){
                activity.player = MediaPlayer.create(activity.getApplicationContext(), R.raw.mp_onclick);
            }
            activity.player.start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The click sound lives as long as the menu.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn);
        // The casts must match the view types in activity_learn, or a ClassCastException is thrown
        // here.
        closeButton=(RelativeLayout)findViewById(R.id.close);
        arabicButton=(LinearLayout)findViewById(R.id.but_a);
        englishButton=(LinearLayout)findViewById(R.id.but_b);
        testButton=(LinearLayout)findViewById(R.id.but_c);
        numbersButton=(LinearLayout)findViewById(R.id.but_d);

        // Immersive sticky mode with hidden navigation bar
        getWindow().getDecorView().setSystemUiVisibility( 
           View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | 
           View.SYSTEM_UI_FLAG_LAYOUT_STABLE| 
           View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION| 
           View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN| 
           View.SYSTEM_UI_FLAG_HIDE_NAVIGATION| // hide nav bar 
           View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

		  // Re-apply the flags when the system UI leaves full-screen state
		  final View decorView = getWindow().getDecorView(); 
		  decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() { 
		  @Override
		  public void onSystemUiVisibilityChange(int visibility) { 
		  // A zero FULLSCREEN bit in the reported visibility triggers setting the same flags
		  // again.
		  if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) 
		  { 
		  decorView.setSystemUiVisibility( 
		   View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | 
		   View.SYSTEM_UI_FLAG_LAYOUT_STABLE| 
		   View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION| 
		   View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN| 
		   View.SYSTEM_UI_FLAG_HIDE_NAVIGATION| 
		   View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY); 
		  } 
		  } 
		  });


        arabicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                arabicButton.startAnimation(AnimationUtils.loadAnimation(ActivityLearn.this, R.anim.image_click));
                playClickSound(ActivityLearn.this);
                // The menu is not finished, so returning from the lesson lands back on this
                // screen.
                Intent intent = new Intent(ActivityLearn.this, Learn_Arabic.class);
                startActivity(intent);
            }
        });
        englishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                englishButton.startAnimation(AnimationUtils.loadAnimation(ActivityLearn.this, R.anim.image_click));
                playClickSound(ActivityLearn.this);
                Intent intent = new Intent(ActivityLearn.this, Learn_English.class);
                startActivity(intent);
            }
        });

        testButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                testButton.startAnimation(AnimationUtils.loadAnimation(ActivityLearn.this, R.anim.image_click));
                playClickSound(ActivityLearn.this);

                // Launched the same way as the lessons, with this menu left below it on the back
                // stack.
                Intent intent = new Intent(ActivityLearn.this, Tests_Activity_On.class);
                startActivity(intent);
            }
        });

        numbersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                numbersButton.startAnimation(AnimationUtils.loadAnimation(ActivityLearn.this, R.anim.image_click));
                playClickSound(ActivityLearn.this);
                Intent intent = new Intent(ActivityLearn.this, Phone_Activity.class);
                startActivity(intent);
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sound is started just before finish; onDestroy then releases the player it
                // plays on.
                playClickSound(ActivityLearn.this);
                finish();
            }
        });



    }
}
