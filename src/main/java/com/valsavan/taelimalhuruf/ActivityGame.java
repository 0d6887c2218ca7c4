/*
 * Game menu screen that keeps its window in immersive full-screen and wires four tiles. Each tile
 * plays a pressed animation and the click sound, then opens another screen on top of this one; a
 * close control finishes the menu. Because opened screens are started without finishing the menu,
 * leaving them returns here. A single click-sound MediaPlayer is created lazily on the first
 * click, reused for every later click and released in onDestroy.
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

import com.valsavan.taelimalhuruf.AnimalSound.AnimalSound;
import com.valsavan.taelimalhuruf.GameImage.GameImage_On;

public class ActivityGame extends AppCompatActivity {

    public RelativeLayout closeButton;
    public LinearLayout imageShowButton;
    public LinearLayout imageTwButton;
    public LinearLayout animalSoundButton;
    public LinearLayout pianoButton;

    /**
     * Null until the first click and again after onDestroy; playClickSound creates it on demand.
     */
    public MediaPlayer player;

    /**
     * Static, yet it works on the given instance's player. MediaPlayer.create returns null when it
     * fails, and the exception from start() on null is only printed, like any other thrown here. A
     * failed sound therefore never stops a click, and the next click tries to create the player
     * again.
     */
    public static void playClickSound(ActivityGame activity) {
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
        // Must come before the findViewById calls, which look up views in this layout.
        setContentView(R.layout.activity_game);

        closeButton=(RelativeLayout)findViewById(R.id.close);
        imageShowButton=(LinearLayout)findViewById(R.id.bit_img_show);
        imageTwButton=(LinearLayout)findViewById(R.id.but_img_tw);
        animalSoundButton=(LinearLayout)findViewById(R.id.but_animal_sound);
        pianoButton=(LinearLayout)findViewById(R.id.but_piano);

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
		  // When the FULLSCREEN bit in the reported visibility is zero, the same flag set used in
		  // onCreate is applied again.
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


        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound(ActivityGame.this);
                // Finishing leads to onDestroy, which releases the click player that was just
                // started.
                finish();
            }
        });

        imageShowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // startActivity does not wait for this animation or the click sound to finish.
                imageShowButton.startAnimation(AnimationUtils.loadAnimation(ActivityGame.this, R.anim.image_click));
                playClickSound(ActivityGame.this);
                // The menu stays on the back stack, so backing out of the opened screen returns
                // here.
                Intent intent = new Intent(ActivityGame.this, Game_Show_image.class);
                startActivity(intent);
            }
        });

        imageTwButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageTwButton.startAnimation(AnimationUtils.loadAnimation(ActivityGame.this, R.anim.image_click));
                playClickSound(ActivityGame.this);
                Intent intent = new Intent(ActivityGame.this, GameImage_On.class);
                startActivity(intent);

            }
        });

        animalSoundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animalSoundButton.startAnimation(AnimationUtils.loadAnimation(ActivityGame.this, R.anim.image_click));
                playClickSound(ActivityGame.this);
                Intent intent = new Intent(ActivityGame.this, AnimalSound.class);
                startActivity(intent);

            }
        });

        pianoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pianoButton.startAnimation(AnimationUtils.loadAnimation(ActivityGame.this, R.anim.image_click));
                playClickSound(ActivityGame.this);
                Intent intent = new Intent(ActivityGame.this, Piano_Activity.class);
                startActivity(intent);

            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound(ActivityGame.this);
                finish();
            }
        });

    }
}
