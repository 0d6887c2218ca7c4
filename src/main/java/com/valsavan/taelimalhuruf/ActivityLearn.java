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

/**
 * Learning menu screen; each button opens a lesson or test screen on top of this one, and the
 * close button finishes it.
 */
public class ActivityLearn extends AppCompatActivity {

    //0 init
    public RelativeLayout closeButton;
    public LinearLayout aButton;
    public LinearLayout bButton;
    public LinearLayout cButton;
    public LinearLayout dButton;



    public MediaPlayer player;
    /**
     * Lazily creates the click sound once per activity; any exception from creating or starting it
     * is caught and printed so the button action still runs.
     */
    public static void playClickSound(ActivityLearn activity_menu) {
        try {
            if (activity_menu.player == null){
                activity_menu.player = MediaPlayer.create(activity_menu.getApplicationContext(), R.raw.mp_onclick);
            }
            activity_menu.player.start();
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
        //1 assign
        closeButton=(RelativeLayout)findViewById(R.id.close);
        aButton=(LinearLayout)findViewById(R.id.but_a);
        bButton=(LinearLayout)findViewById(R.id.but_b);
        cButton=(LinearLayout)findViewById(R.id.but_c);
        dButton=(LinearLayout)findViewById(R.id.but_d);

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
		  // SYSTEM_UI_FLAG_FULLSCREEN is not among the flags set, so this condition holds on every
		  // change and the full set is applied again.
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


        //2 implement
        aButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                aButton.startAnimation(AnimationUtils.loadAnimation(ActivityLearn.this, R.anim.image_click));
                ActivityLearn.this.playClickSound(ActivityLearn.this);
                Intent intent = new Intent(ActivityLearn.this, Learn_Arabic.class);
                // The menu stays on the back stack, so back from the lesson returns here.
                startActivity(intent);
            }
        });
        bButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bButton.startAnimation(AnimationUtils.loadAnimation(ActivityLearn.this, R.anim.image_click));
                ActivityLearn.this.playClickSound(ActivityLearn.this);
                Intent intent2 = new Intent(ActivityLearn.this, Learn_English.class);
                startActivity(intent2);
            }
        });

        cButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cButton.startAnimation(AnimationUtils.loadAnimation(ActivityLearn.this, R.anim.image_click));
                ActivityLearn.this.playClickSound(ActivityLearn.this);

                Intent intent3 = new Intent(ActivityLearn.this, Tests_Activity_On.class);
                startActivity(intent3);
            }
        });

        dButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dButton.startAnimation(AnimationUtils.loadAnimation(ActivityLearn.this, R.anim.image_click));
                ActivityLearn.this.playClickSound(ActivityLearn.this);
                Intent intent4 = new Intent(ActivityLearn.this,   Phone_Activity.class);
                startActivity(intent4);
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityLearn.this.playClickSound(ActivityLearn.this);
                // finish() runs right after start(), so the click sound may be cut off when the
                // activity is destroyed.
                ActivityLearn.this.finish();
            }
        });



    }
}
