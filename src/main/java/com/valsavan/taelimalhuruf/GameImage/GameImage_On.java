/*
 * Runs a two-player memory game on twelve image views. onCreate starts loading an interstitial ad
 * and starts looping background music. It also tags each card with its position, shuffles
 * cardValues and wires every card to flipCard. flipCard records the first and second picks in
 * shared fields, folding values over 200 down by 100 so that both cards of a pair give the same
 * number. After the second pick, all cards are disabled and a GameStateRunnable is posted with the
 * activity one second later. The exit and restart buttons finish the screen (restart opens a fresh
 * instance), and onDestroy releases both media players.
 */
package com.valsavan.taelimalhuruf.GameImage;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.game.image.CardFlipListener;
import app.game.image.GameStateRunnable;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.valsavan.taelimalhuruf.R;

import java.util.Arrays;
import java.util.Collections;

public class GameImage_On extends AppCompatActivity {
    /**
     * homeMusic loops for the life of the screen. clickSound holds only the latest click, and
     * playClickSound replaces it on each tap. Either may be null after a failed create or a
     * release.
     */
    public MediaPlayer homeMusic,clickSound;
    //! -- AdMob
    public InterstitialAd interstitialAd;
    /**
     * Named by row then column. Each card carries its index into cardValues as a string tag set in
     * onCreate.
     */
    public ImageView card11,card12,card13,card14,card21,card22,card23,card24,card31,card32,card33,card34;
    public Button exitButton, restButton;
    /**
     * Six pairs, each value from 101 to 106 with a partner 100 higher, from 201 to 206. onCreate
     * shuffles the order in place, so the card tagged i holds cardValues[i].
     */
    public Integer[] cardValues = {101,102,103,104,105,106,201,202,203,204,205,206};
    public Dialog dialog;
    /**
     * flipStep is only 1 (waiting for the first pick) or 2 (waiting for the second pick), and
     * playerTurn is the player on turn. firstIndex and secondIndex are positions in cardValues.
     */
    public int firstValue, secondValue, flipStep = 1, playerTurn = 1, firstIndex, secondIndex, player1Score = 0, player2Score = 0;
    public TextView player1Text, player2Text;
    public int animalRes1,animalRes2,animalRes3,animalRes4,animalRes5,animalRes6;
    public int animalRes7,animalRes8,animalRes9,animalRes10,animalRes11,animalRes12;
    public LinearLayout panel1, panel2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_image_on);

        //!-- AdMob
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // loadAd only starts an asynchronous request, so the ad may not be ready for some time
        // after onCreate.
        interstitialAd.loadAd(new AdRequest.Builder().build());

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        ////! -- start code for Full Screen
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        View decorView = getWindow().getDecorView();
        decorView.
                setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                        }
                    }
                });
        //!-- End code for Full Screen

        //*********************************************Start Code for Image_OnLevel1*********************************************
        player1Text = (TextView) findViewById(R.id.iv_p1);
        player2Text = (TextView) findViewById(R.id.iv_p2);
        panel1 = (LinearLayout) findViewById(R.id.img_p1);
        panel2 = (LinearLayout) findViewById(R.id.img_p2);

        //!-- 12 Cards Define and Controller Declaration
        card11 = (ImageView)findViewById(R.id.tv_11);
        card12 = (ImageView)findViewById(R.id.tv_12);
        card13 = (ImageView)findViewById(R.id.tv_13);
        card14 = (ImageView)findViewById(R.id.tv_14);
        card21 = (ImageView)findViewById(R.id.tv_21);
        card22 = (ImageView)findViewById(R.id.tv_22);
        card23 = (ImageView)findViewById(R.id.tv_23);
        card24 = (ImageView)findViewById(R.id.tv_24);
        card31 = (ImageView)findViewById(R.id.tv_31);
        card32 = (ImageView)findViewById(R.id.tv_32);
        card33 = (ImageView)findViewById(R.id.tv_33);
        card34 = (ImageView)findViewById(R.id.tv_34);
        exitButton = (Button)findViewById(R.id.but_animal_exit);
        restButton = (Button)findViewById(R.id.but_animal_rest);

        //!-- Declare Sound and Play for GameImageON Activity
        try {
            //!-- Initialize MediaPlayer
            homeMusic = MediaPlayer.create(getApplicationContext(), R.raw.mp_home);
            homeMusic.start();
            homeMusic.setLooping(true);
        } catch(Exception e) {
            e.printStackTrace();
        }


        //!-- Define Cards Position
        card11.setTag("0");
        card12.setTag("1");
        card13.setTag("2");
        card14.setTag("3");
        card21.setTag("4");
        card22.setTag("5");
        card23.setTag("6");
        card24.setTag("7");
        card31.setTag("8");
        card32.setTag("9");
        card33.setTag("10");
        card34.setTag("11");

        animalRes1 = R.drawable.animal_1;
        animalRes2 = R.drawable.animal_42;
        animalRes3 = R.drawable.animal_3;
        animalRes4 = R.drawable.animal_4;
        animalRes5 = R.drawable.animal_44;
        animalRes6 = R.drawable.animal_6;
        animalRes7 = R.drawable.animal_01;
        animalRes8 = R.drawable.animal_42;
        animalRes9 = R.drawable.animal_03;
        animalRes10 = R.drawable.animal_04;
        animalRes11 = R.drawable.animal_44;
        animalRes12 = R.drawable.animal_06;
        
        //!-- Shuffles the array values
        Collections.shuffle(Arrays.asList(cardValues));

        // Panel 1 starts visible and panel 2 hidden, matching playerTurn starting at 1.
        panel1.setVisibility(View.VISIBLE);
        panel2.setVisibility(View.INVISIBLE);

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //! -- Set Animation
                exitButton.startAnimation(AnimationUtils.loadAnimation(GameImage_On.this,R.anim.image_click));
                //! -- Set Sound
                playClickSound(GameImage_On.this);

                // finish only schedules teardown, so the music is still stopped in this same
                // click. Setting the field to null makes onDestroy skip it later instead of
                // releasing it twice.
                finish();

                //! -- Stop Sound
                if(homeMusic!=null){
                    homeMusic.stop();
                    homeMusic.release();
                    homeMusic = null;
                }

            }
        });

        restButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //! -- Set Animation
                restButton.startAnimation(AnimationUtils.loadAnimation(GameImage_On.this,R.anim.image_click));
                //! -- Set Sound
                playClickSound(GameImage_On.this);


                finish();
                // Restarting launches a new instance, which reshuffles the values and resets
                // flipStep, playerTurn and both scores to their initial values.
                Intent i=new Intent(getApplicationContext(), GameImage_On.class);
                startActivity(i);

                //! -- Stop Sound
                if(homeMusic!=null){
                    homeMusic.stop();
                    homeMusic.release();
                    homeMusic = null;
                }

            }
        });


        //! -- On Click Cards
        card11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound(GameImage_On.this);
                // The position comes from the view's tag, so card11 gives 0. A card missing a
                // String tag would make this cast or parse throw.
                int pos = Integer.parseInt((String)v.getTag());
                flipCard(GameImage_On.this, card11, pos);
            }
        });

        card12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound(GameImage_On.this);
                int pos = Integer.parseInt((String)v.getTag());
                flipCard(GameImage_On.this, card12, pos);
            }
        });

        card13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound(GameImage_On.this);
                int pos = Integer.parseInt((String)v.getTag());
                flipCard(GameImage_On.this, card13, pos);
            }
        });

        card14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound(GameImage_On.this);
                int pos = Integer.parseInt((String)v.getTag());
                flipCard(GameImage_On.this, card14, pos);
            }
        });

        card21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound(GameImage_On.this);
                int pos = Integer.parseInt((String)v.getTag());
                flipCard(GameImage_On.this, card21, pos);
            }
        });

        card22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound(GameImage_On.this);
                int pos = Integer.parseInt((String)v.getTag());
                flipCard(GameImage_On.this, card22, pos);
            }
        });

        card23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound(GameImage_On.this);
                int pos = Integer.parseInt((String)v.getTag());
                flipCard(GameImage_On.this, card23, pos);
            }
        });

        card24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound(GameImage_On.this);
                int pos = Integer.parseInt((String)v.getTag());
                flipCard(GameImage_On.this, card24, pos);
            }
        });

        card31.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound(GameImage_On.this);
                int pos = Integer.parseInt((String)v.getTag());
                flipCard(GameImage_On.this, card31, pos);
            }
        });

        card32.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound(GameImage_On.this);
                int pos = Integer.parseInt((String)v.getTag());
                flipCard(GameImage_On.this, card32, pos);
            }
        });

        card33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound(GameImage_On.this);
                int pos = Integer.parseInt((String)v.getTag());
                flipCard(GameImage_On.this, card33, pos);
            }
        });

        // Same pattern as card11, for the last position, 11.
        card34.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound(GameImage_On.this);
                int pos = Integer.parseInt((String)v.getTag());
                flipCard(GameImage_On.this, card34, pos);
            }
        });

    }//! --onCreate

    /**
     * Starts the card's turn animation from 0 to 90 degrees with a CardFlipListener attached, then
     * advances the two-step pick state shared on the activity. Example: the first pick at position
     * 3 holding 204 sets firstValue to 104, firstIndex to 3 and flipStep to 2, and disables that
     * card. A second pick at position 7 holding 104 sets secondValue to 104 and flipStep back to
     * 1. It then disables every card and posts the runnable for 1000 ms later.
     */
    public static void flipCard(GameImage_On on, final ImageView card, int position) {
        card.setRotationY(0);
        card.animate().rotationY(90).setListener(new CardFlipListener(on, position, card));

        if (on.flipStep == 1) {
            on.firstValue = on.cardValues[position];
            // Folds 201–206 onto 101–106. For example, 206 becomes 106, while 102 stays 102, so
            // the two cards of a pair end up with equal values.
            if (on.firstValue > 200) {
                on.firstValue -= 100;
            }
            ++on.flipStep;
            on.firstIndex = position;
            // Disabling the first card stops a second tap on it from being taken as the second
            // pick.
            card.setEnabled(false);
        } else if (on.flipStep == 2) {
            on.secondValue = on.cardValues[position];
            if (on.secondValue > 200) {
                on.secondValue -= 100;
            }
            on.flipStep = 1;
            on.secondIndex = position;

            // Every card is disabled, so no third pick can land during the one-second wait. This
            // method never re-enables any of them.
            on.card11.setEnabled(false);
            on.card12.setEnabled(false);
            on.card13.setEnabled(false);
            on.card14.setEnabled(false);
            on.card21.setEnabled(false);
            on.card22.setEnabled(false);
            on.card23.setEnabled(false);
            on.card24.setEnabled(false);
            on.card31.setEnabled(false);
            on.card32.setEnabled(false);
            on.card33.setEnabled(false);
            on.card34.setEnabled(false);

            // new Handler() binds to the calling thread's looper, which is the main thread because
            // flipCard is called from click handlers. The runnable receives the activity after
            // 1000 ms.
            new Handler().postDelayed(new GameStateRunnable(on), 1000);
        }
    }

    //!-- Play Click Sound
    public static void playClickSound(GameImage_On on) {
        // Releasing the previous player before creating the next keeps at most one click player
        // alive however fast taps come, and cuts off a click still playing. If create returns
        // null, start throws and the catch leaves clickSound null.
        try {
            //! -- Initialize MediaPlayer, letting the previous one go
            if (on.clickSound != null) {
                on.clickSound.release();
            }
            on.clickSound = MediaPlayer.create(on.getApplicationContext(), R.raw.mp_onclick);
            on.clickSound.start();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }//! -- End Call Click Sound

    @Override
    public void onDestroy() {
        super.onDestroy();
        // However the screen goes, back included, the music and the click sound end with it.
        if (homeMusic != null) {
            homeMusic.stop();
            homeMusic.release();
            homeMusic = null;
        }
        // release alone also ends any playback still running, so no stop call is needed before it.
        if (clickSound != null) {
            clickSound.release();
            clickSound = null;
        }
    }



}
