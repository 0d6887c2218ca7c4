/*
 * Runs a ten-question picture quiz in which the player taps which of four option images matches
 * the main image, with sound effects, looping music, a flip animation when an answer is revealed,
 * and a score dialog at the end. onCreate sets up the views, music and listeners, shuffles the
 * order of the 44 picture indices once, and calls loadQuestion. Each option listener checks its
 * slot number against correctOption and raises score on a match. The Next listener advances
 * questionIndex and either calls loadQuestion again or opens the result dialog. questionIndex,
 * correctOption and score are the state these steps share, and each sound field holds one
 * MediaPlayer that is released before it is replaced.
 */
package com.valsavan.taelimalhuruf;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.ui.listeners.ExitShowImageListener;
import app.ui.listeners.RestartShowImageListener;

import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

/**
 * All tables, counters and players are instance fields, so each new instance of this screen starts
 * a round with score 0 and questionIndex 1.
 */
public class Game_Show_image extends AppCompatActivity {

    /**
     * Option views 1 to 4 match the values 1 to 4 that loadQuestion stores in correctOption; a tap
     * on optionImageN counts as right only when correctOption equals N.
     */
    public ImageView optionImage1;
    public ImageView optionImage2;
    public ImageView optionImage3;
    public ImageView optionImage4;
    /**
     * Shows the current question's picture; set to GONE when an option is tapped and made visible
     * again by Next.
     */
    public ImageView mainImage;
    /**
     * Holds the same picture and carries the flip animation after a tap.
     */
    public ImageView  flipImage;
    /**
     * Invisible while a question is open and shown only after an option tap, so the round can't
     * move on before an answer.
     */
    public Button nextButton;
    /**
     * Its background becomes the right or wrong text image after a tap, and loadQuestion clears it
     * to transparent.
     */
    public ImageView  statusImage;
    public LinearLayout statusLayout;
    public LinearLayout soundButton;
    public LinearLayout exitButton;
    public ImageView audioIcon;
    /**
     * One player per effect, each replaced on every play by its static play method and released in
     * onDestroy.
     */
    public MediaPlayer trueSound;
    public MediaPlayer falseSound;
    public MediaPlayer clickSound;
    /**
     * Looping background track; it can be null after Exit or after a failed create, so each use
     * checks for null or sits in a try block.
     */
    public MediaPlayer homeMusic;
    /**
     * Built only when questionIndex reaches 11.
     */
    public Dialog resultDialog;

    public InterstitialAd mInterstitialAd;


    /**
     * Each call lets the previous MediaPlayer go and makes a new one. MediaPlayer.create returns
     * null when it fails, and the resulting exception on start is caught and printed, so a failed
     * sound never stops the game.
     */
    public static void playClickSound(Game_Show_image gameShowImage) {
        try {
            if (gameShowImage.clickSound != null) {
                gameShowImage.clickSound.release();
            }
            gameShowImage.clickSound = MediaPlayer.create(gameShowImage.getApplicationContext(), R.raw.mp_onclick);
            gameShowImage.clickSound.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same release-then-recreate pattern as the click sound, but on its own field, so the click
     * and the right-answer sound started by the same tap play together instead of one stopping the
     * other.
     */
    public static void playTrueSound(Game_Show_image gameShowImage) {
        try {
            if (gameShowImage.trueSound != null) {
                gameShowImage.trueSound.release();
            }
            gameShowImage.trueSound = MediaPlayer.create(gameShowImage. getApplicationContext(), R.raw.mp_true);
            gameShowImage.trueSound.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wrong-answer counterpart of playTrueSound; a null from MediaPlayer.create also ends in the
     * caught exception here.
     */
    public static void playFalseSound(Game_Show_image gameShowImage) {
        try {
            if (gameShowImage.falseSound != null) {
                gameShowImage.falseSound.release();
            }
            gameShowImage. falseSound = MediaPlayer.create(gameShowImage. getApplicationContext(), R.raw.mp_false);
            gameShowImage. falseSound.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Holds 44 entries, indexed 0 to 43. loadQuestion draws wrong-answer indices with nextInt(44),
     * so the length must stay 44; a shorter array would let a draw index past its end.
     */
    public Integer[] optionDrawables = {
            R.drawable.animal_1, R.drawable.animal_2, R.drawable.animal_3, R.drawable.animal_4, R.drawable.animal_5,
            R.drawable.animal_6, R.drawable.animal_7, R.drawable.animal_8, R.drawable.animal_9, R.drawable.animal_10,
            R.drawable.animal_11, R.drawable.animal_12, R.drawable.animal_13, R.drawable.animal_14, R.drawable.animal_15,
            R.drawable.animal_16, R.drawable.animal_17, R.drawable.animal_18, R.drawable.animal_19, R.drawable.animal_20,
            R.drawable.animal_21, R.drawable.animal_22, R.drawable.animal_23, R.drawable.animal_24, R.drawable.animal_25,
            R.drawable.animal_26, R.drawable.animal_27, R.drawable.animal_28, R.drawable.animal_29, R.drawable.animal_30,
            R.drawable.animal_31, R.drawable.animal_32, R.drawable.animal_33, R.drawable.animal_34, R.drawable.animal_35,
            R.drawable.animal_36, R.drawable.animal_37, R.drawable.animal_38, R.drawable.animal_39, R.drawable.animal_40,
            R.drawable.animal_41, R.drawable.animal_42, R.drawable.animal_43, R.drawable.animal_44};


    /**
     * Same entries in the same order as optionDrawables, so one index gives the same picture on
     * the main image and on the right option; the two arrays must stay aligned.
     */
    public Integer[] answerDrawables = {
            R.drawable.animal_1, R.drawable.animal_2, R.drawable.animal_3, R.drawable.animal_4, R.drawable.animal_5,
            R.drawable.animal_6, R.drawable.animal_7, R.drawable.animal_8, R.drawable.animal_9, R.drawable.animal_10,
            R.drawable.animal_11, R.drawable.animal_12, R.drawable.animal_13, R.drawable.animal_14, R.drawable.animal_15,
            R.drawable.animal_16, R.drawable.animal_17, R.drawable.animal_18, R.drawable.animal_19, R.drawable.animal_20,
            R.drawable.animal_21, R.drawable.animal_22, R.drawable.animal_23, R.drawable.animal_24, R.drawable.animal_25,
            R.drawable.animal_26, R.drawable.animal_27, R.drawable.animal_28, R.drawable.animal_29, R.drawable.animal_30,
            R.drawable.animal_31, R.drawable.animal_32, R.drawable.animal_33, R.drawable.animal_34, R.drawable.animal_35,
            R.drawable.animal_36, R.drawable.animal_37, R.drawable.animal_38, R.drawable.animal_39, R.drawable.animal_40,
            R.drawable.animal_41, R.drawable.animal_42, R.drawable.animal_43, R.drawable.animal_44};

    /**
     * A permutation of 0 to 43, shuffled once in onCreate. Since each value appears once, no
     * picture is asked twice in a round. It is declared Integer[] so that Arrays.asList can wrap
     * it for shuffling.
     */
    public Integer[] shuffledIndices = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43};
    /**
     * Position in shuffledIndices of the current question. It starts at 1 and Next ends the round
     * on reaching 11, so positions 1 to 10 are asked, ten questions in all.
     */
    public int questionIndex = 1;
    /**
     * Holds 1 to 4 once loadQuestion has run; it is 0 only before the first question.
     */
    public int correctOption = 0;
    /**
     * Goes up by one per right tap. All options are disabled after one tap per question, so the
     * score tops out at 10.
     */
    public int score=0;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or those lookups return
        // null.
        setContentView(R.layout.game__show_image);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        // Declared final so the anonymous listener below can use it.
        final View decorView = getWindow().getDecorView();
        // re-apply the immersive flags whenever the system bars come back
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                }
            }
        });


        // Any id missing from this layout leaves its field null, and setting a listener on it
        // below would then throw.
        optionImage1 = findViewById(R.id.image1);
        optionImage2 = findViewById(R.id.image2);
        optionImage3 = findViewById(R.id.image3);
        optionImage4 = findViewById(R.id.image4);
        mainImage = findViewById(R.id.imageMain);
        flipImage = findViewById(R.id.imageMain2);
        nextButton = findViewById(R.id.b_next);
        statusImage = findViewById(R.id.tv_status);
        statusLayout = findViewById(R.id.tv_status_linear);
        soundButton=findViewById(R.id.show_image_but_sound);
        exitButton=findViewById(R.id.show_image_but_exit);
        audioIcon=findViewById(R.id.img_audio);

        // If MediaPlayer.create fails it returns null, start() throws, and the catch lets the game
        // run on without music while homeMusic stays null.
        try {
            homeMusic = MediaPlayer.create(this.getApplicationContext(), R.raw.mp_home);
            homeMusic.start();
            homeMusic.setLooping(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The icon starts as sound-on to match the music just started; it is set even if the music
        // failed.
        audioIcon.setBackgroundResource(R.drawable.icon_sound_on);

        soundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundButton.startAnimation(AnimationUtils.loadAnimation(Game_Show_image.this, R.anim.image_click));
                playClickSound(Game_Show_image.this);

                //if the music is playing and the button is clicked...
                if (homeMusic != null && homeMusic.isPlaying()) {
                    //show the sound-off icon
                    audioIcon.setBackgroundResource(R.drawable.icon_sount_off);

                    // After stop(), a MediaPlayer can't start again without a new prepare, so it
                    // is released and a fresh one is made. The new player is left unstarted, and
                    // its isPlaying() is false, which sends the next tap to the else branch.
                    try {
                        //stop the music
                        homeMusic.stop();
                        //release the MediaPlayer
                        homeMusic.release();
                        //recreate the MediaPlayer to play again
                        homeMusic = MediaPlayer.create(Game_Show_image.this.getApplicationContext(), R.raw.mp_home);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    //show the sound-on icon
                    audioIcon.setBackgroundResource(R.drawable.icon_sound_on);

                    try {
                        //let go of the unstarted player made when the music was turned off
                        if (homeMusic != null) {
                            homeMusic.release();
                        }
                        //recreate the MediaPlayer (load the audio file)
                        homeMusic = MediaPlayer.create(Game_Show_image.this.getApplicationContext(), R.raw.mp_home);
                        //play the music
                        homeMusic.start();
                        // Looping is switched on after start, so the track repeats from its first
                        // end onward.
                        homeMusic.setLooping(true);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });

        exitButton.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               exitButton.startAnimation(AnimationUtils.loadAnimation(Game_Show_image.this, R.anim.image_click));
               playClickSound(Game_Show_image.this);

               //if the music player exists...
               if (homeMusic != null) {
                   //stop the music
                   homeMusic.stop();
                   //release the MediaPlayer
                   homeMusic.release();
                   // Setting the field to null makes onDestroy skip the music, so the released
                   // player is never stopped or released a second time.
                   homeMusic = null;
               }
               // finish() ends the screen, and onDestroy then frees the three effect players.
               finish();

           }
       });

        // Arrays.asList wraps the Integer[] as a list backed by the array, so shuffling the list
        // reorders shuffledIndices itself. An int[] would give a one-element list holding the
        // array, and nothing would be shuffled.
        Collections.shuffle(Arrays.asList(shuffledIndices));
        // Must run after the shuffle and after the views are found, because loadQuestion reads
        // shuffledIndices and fills the option views.
        loadQuestion();

        optionImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                optionImage1.startAnimation(AnimationUtils.loadAnimation(Game_Show_image.this, R.anim.image_click));
                playClickSound(Game_Show_image.this);
                // Hiding mainImage leaves flipImage to show the picture during the reveal; Next
                // makes mainImage visible again.
                mainImage.setVisibility(View.GONE);
                // The picture is set before the turn begins, so the first half shows the current
                // question.
                flipImage.setImageResource(answerDrawables[shuffledIndices[questionIndex]]);
                flipImage.setRotationY(0f);
                // The first half turns the view edge-on at 90 degrees. When it ends, the view
                // jumps to 270 degrees, which is also edge-on, so the jump can't be seen, and then
                // turns on to 360 to face front again.
                flipImage.animate().rotationY(90f).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        flipImage.setImageResource(answerDrawables[shuffledIndices[questionIndex]]);
                        flipImage.setRotationY(270f);
                        // ViewPropertyAnimator keeps its listener for later animations. Without
                        // clearing it, the end of this second half would call onAnimationEnd again
                        // and the turn would repeat over and over.
                        flipImage.animate().rotationY(360f).setListener(null);
                    }
                });

                // A match means loadQuestion put the right picture in slot 1. For example, with
                // correctOption 3 a tap here goes to the else branch.
                if (correctOption == 1) {
                    score = score + 1;
                  playTrueSound(Game_Show_image. this);
                    statusImage.setBackgroundResource(R.drawable.text_show_image_true);
                } else {
                  playFalseSound(Game_Show_image. this);
                    statusImage.setBackgroundResource(R.drawable.text_show_image_flase);
                }

                // Showing Next and disabling all four options makes each question take a single
                // tap, so score rises at most once per question.
                nextButton.setVisibility(View.VISIBLE);
                statusLayout.setVisibility(View.VISIBLE);
                optionImage1.setEnabled(false);
                optionImage2.setEnabled(false);
                optionImage3.setEnabled(false);
                optionImage4.setEnabled(false);
            }
        });

        // Same steps as option 1, judged against slot 2.
        optionImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                optionImage2.startAnimation(AnimationUtils.loadAnimation(Game_Show_image.this, R.anim.image_click));
                playClickSound(Game_Show_image.this);
                mainImage.setVisibility(View.GONE);
                flipImage.setImageResource(answerDrawables[shuffledIndices[questionIndex]]);
                flipImage.setRotationY(0f);
                flipImage.animate().rotationY(90f).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        flipImage.setImageResource(answerDrawables[shuffledIndices[questionIndex]]);
                        flipImage.setRotationY(270f);
                        flipImage.animate().rotationY(360f).setListener(null);
                    }
                });

                // Counts as right only when loadQuestion placed the answer in slot 2.
                if (correctOption == 2) {
                    score = score + 1;
                  playTrueSound(Game_Show_image. this);
                    statusImage.setBackgroundResource(R.drawable.text_show_image_true);
                } else {
                   playFalseSound(Game_Show_image. this);
                    statusImage.setBackgroundResource(R.drawable.text_show_image_flase);
                }

                nextButton.setVisibility(View.VISIBLE);
                statusLayout.setVisibility(View.VISIBLE);
                optionImage1.setEnabled(false);
                optionImage2.setEnabled(false);
                optionImage3.setEnabled(false);
                optionImage4.setEnabled(false);
            }
        });

        // Same steps as option 1, judged against slot 3.
        optionImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                optionImage3.startAnimation(AnimationUtils.loadAnimation(Game_Show_image.this, R.anim.image_click));
                playClickSound(Game_Show_image.this);
                mainImage.setVisibility(View.GONE);
                flipImage.setImageResource(answerDrawables[shuffledIndices[questionIndex]]);
                flipImage.setRotationY(0f);
                flipImage.animate().rotationY(90f).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        flipImage.setImageResource(answerDrawables[shuffledIndices[questionIndex]]);
                        flipImage.setRotationY(270f);
                        flipImage.animate().rotationY(360f).setListener(null);
                    }
                });

                // Counts as right only when loadQuestion placed the answer in slot 3.
                if (correctOption == 3) {
                    score = score + 1;
                   playTrueSound(Game_Show_image. this);
                    statusImage.setBackgroundResource(R.drawable.text_show_image_true);
                } else {
                   playFalseSound(Game_Show_image. this);
                    statusImage.setBackgroundResource(R.drawable.text_show_image_flase);
                }

                nextButton.setVisibility(View.VISIBLE);
                statusLayout.setVisibility(View.VISIBLE);
                optionImage1.setEnabled(false);
                optionImage2.setEnabled(false);
                optionImage3.setEnabled(false);
                optionImage4.setEnabled(false);
            }
        });

        // Same steps as option 1, judged against slot 4.
        optionImage4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                optionImage4.startAnimation(AnimationUtils.loadAnimation(Game_Show_image.this, R.anim.image_click));
                playClickSound(Game_Show_image.this);
                mainImage.setVisibility(View.GONE);
                flipImage.setImageResource(answerDrawables[shuffledIndices[questionIndex]]);
                flipImage.setRotationY(0f);
                flipImage.animate().rotationY(90f).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        flipImage.setImageResource(answerDrawables[shuffledIndices[questionIndex]]);
                        flipImage.setRotationY(270f);
                        flipImage.animate().rotationY(360f).setListener(null);
                    }
                });

                // Counts as right only when loadQuestion placed the answer in slot 4.
                if (correctOption == 4) {
                    score = score + 1;
                  playTrueSound(Game_Show_image. this);
                    statusImage.setBackgroundResource(R.drawable.text_show_image_true);
                } else {
                   playFalseSound(Game_Show_image. this);
                    statusImage.setBackgroundResource(R.drawable.text_show_image_flase);
                }
                nextButton.setVisibility(View.VISIBLE);
                statusLayout.setVisibility(View.VISIBLE);
                optionImage1.setEnabled(false);
                optionImage2.setEnabled(false);
                optionImage3.setEnabled(false);
                optionImage4.setEnabled(false);


            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextButton.startAnimation(AnimationUtils.loadAnimation(Game_Show_image.this, R.anim.image_click));
                playClickSound(Game_Show_image.this);
                // Brings back mainImage, which the option tap hid, so the next picture shows
                // face-on.
                mainImage.setVisibility(View.VISIBLE);
                flipImage.setVisibility(View.VISIBLE);

                // For example, the first question uses position 1. After the tenth question, at
                // position 10, this step makes 11, and the branch below opens the dialog instead
                // of loading a question.
                questionIndex = questionIndex + 1;

                // after the last question show the result dialog
                if (questionIndex == 11) {

                    // A new dialog is built each time a round ends.
                    resultDialog = new Dialog(Game_Show_image.this);
                    resultDialog.setContentView(R.layout.dialog_image_showo);

                    Button dialogExitButton=(Button)  resultDialog.findViewById(R.id.dialog_but_ext);
                    Button dialogReplayButton=(Button)  resultDialog.findViewById(R.id.dialog_but_rep);
                    TextView textPt1=(TextView)  resultDialog.findViewById(R.id.textPt1);


                    // Joining with an empty string turns the int into text; passing the int itself
                    // to setText would be read as a string resource ID.
                    textPt1.setText(""+score);

                    dialogReplayButton.setOnClickListener(new RestartShowImageListener(Game_Show_image.this));
                    dialogExitButton.setOnClickListener(new ExitShowImageListener(Game_Show_image.this));
                    // Non-cancelable, so back presses and outside taps don't close it; the two
                    // buttons wired above are the way out.
                    resultDialog.setCancelable(false);
                    // A transparent window background lets the dialog layout's own shape show
                    // without the default dialog frame behind it.
                    resultDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    resultDialog.show();

                } else {
                    loadQuestion();
                    }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // However the screen goes, back included, the music and the sounds end with it.
        if (homeMusic != null) {
            homeMusic.stop();
            homeMusic.release();
            homeMusic = null;
        }
        // Each of the three can still be null if its sound never played, hence the null check.
        for (MediaPlayer sound : new MediaPlayer[]{clickSound, trueSound, falseSound}) {
            if (sound != null) {
                sound.release();
            }
        }
    }

    /**
     * Sets up the question at the current questionIndex: it picks the slot for the right picture,
     * fills the other three slots with distinct wrong pictures, and resets the status, Next button
     * and options. Callers must set questionIndex first, because the answer is read from
     * shuffledIndices[questionIndex].
     */
    public final void loadQuestion() {
        Random random = new Random();

        // nextInt(4) gives 0 to 3, so correctOption is 1 to 4, matching the option views and the
        // checks in their listeners.
        correctOption = random.nextInt(4) + 1;

        // pick three distinct wrong answers, none equal to the right one
        int wrongIndex1 = random.nextInt(44);
        // Each loop redraws until it finds a value not yet used. With 44 pictures and at most
        // three already taken, each draw succeeds with odds of at least 41 in 44, so the loops end
        // quickly.
        while (wrongIndex1 == shuffledIndices[questionIndex]) {
            wrongIndex1 = random.nextInt(44);
        }

        int wrongIndex2 =  random.nextInt(44);
        while (wrongIndex2 == shuffledIndices[questionIndex] || wrongIndex2 == wrongIndex1) {
            wrongIndex2 =  random.nextInt(44);
        }

        int wrongIndex3 =  random.nextInt(44);
        while (wrongIndex3 == shuffledIndices[questionIndex] || wrongIndex3 == wrongIndex2
                || wrongIndex3 == wrongIndex1) {
            wrongIndex3 =  random.nextInt(44);
        }

        // Worked example: with answer index 17, correctOption 3 and wrong draws 5, 30 and 12,
        // slots 1 to 4 get pictures 5, 30, 17 and 12; the wrong picks fill the free slots in draw
        // order.
        switch (correctOption) {
            case 1:
                optionImage1.setImageResource(optionDrawables[shuffledIndices[questionIndex]]);
                optionImage2.setImageResource(optionDrawables[wrongIndex1]);
                optionImage3.setImageResource(optionDrawables[wrongIndex2]);
                optionImage4.setImageResource(optionDrawables[wrongIndex3]);
                break;
            case 2:
                optionImage1.setImageResource(optionDrawables[wrongIndex1]);
                optionImage2.setImageResource(optionDrawables[shuffledIndices[questionIndex]]);
                optionImage3.setImageResource(optionDrawables[wrongIndex2]);
                optionImage4.setImageResource(optionDrawables[wrongIndex3]);
                break;
            case 3:
                optionImage1.setImageResource(optionDrawables[wrongIndex1]);
                optionImage2.setImageResource(optionDrawables[wrongIndex2]);
                optionImage3.setImageResource(optionDrawables[shuffledIndices[questionIndex]]);
                optionImage4.setImageResource(optionDrawables[wrongIndex3]);
                break;
            case 4:
                optionImage1.setImageResource(optionDrawables[wrongIndex1]);
                optionImage2.setImageResource(optionDrawables[wrongIndex2]);
                optionImage3.setImageResource(optionDrawables[wrongIndex3]);
                optionImage4.setImageResource(optionDrawables[shuffledIndices[questionIndex]]);
                break;
        }

        // The main image uses the same index as the right option, which is what the player has to
        // match.
        mainImage.setImageResource(answerDrawables[shuffledIndices[questionIndex]]);
        // Clearing the status and hiding Next returns the screen to the unanswered state;
        // re-enabling the options undoes the lock set by the previous tap.
        statusImage.setBackgroundResource(android.R.color.transparent);
        nextButton.setVisibility(View.INVISIBLE);
        statusLayout.setVisibility(View.INVISIBLE);
        optionImage1.setEnabled(true);
        optionImage2.setEnabled(true);
        optionImage3.setEnabled(true);
        optionImage4.setEnabled(true);
    }

}
