/*
 * Runs a timed quiz over 28 Arabic letter names. Each question shows one letter's image and four
 * button labels, one of which is the right name. onCreate sets immersive mode, starts looping
 * music, builds the name list and the image map, shuffles the list and calls loadQuestion.
 * loadQuestion starts a 10-second timer. Either the timer running out (onFinish) or the end of an
 * answer sound (through nextQuestion) moves currentIndex on and loads the next question, or opens
 * GameOver_Tw with the score. The timer, the index, the score and the media players are shared
 * state, and every exit path cancels or releases them.
 */
package com.valsavan.taelimalhuruf.TestActivity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import androidx.appcompat.app.AppCompatActivity;

import com.valsavan.taelimalhuruf.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class Tests_Activity_Tw extends AppCompatActivity {
    /**
     * timerText shows the whole seconds left, pointsText the running score, and totalText the size
     * of the name list, which stays 28 here.
     */
    public TextView timerText, pointsText, totalText;

    public CountDownTimer countDownTimer;
    /**
     * Milliseconds given to each question's timer; loadQuestion resets it to 10000 before every
     * question.
     */
    public long timeLeft;
    public ImageView letterImage, answerImage, soundImage;
    public Button answerButton1, answerButton2, answerButton3, answerButton4;
    public MediaPlayer trueSound, falseSound, backgroundMusic;
    /**
     * Keys are the name strings themselves, so image lookups keep working after the shuffle
     * reorders mArrayList.
     */
    public HashMap<String, Integer> mHashMap = new HashMap<String, Integer>(); // Map To save Images.
    /**
     * After the shuffle, the order of this list is the question order, and a button is correct
     * when its text equals the entry at currentIndex.
     */
    public ArrayList<String> mArrayList = new ArrayList<>();  // Array To save Letters.

    public MediaPlayer clickSound;
    public TextView answerText;
    public RelativeLayout answerLayout, closeLayout, soundLayout;
    public NestedScrollView scrollView;

    /**
     * Position of the current question in mArrayList, from 0 to 27; moving it past 27 ends the
     * quiz.
     */
    public int currentIndex;
    public int points;
    /**
     * Sent to GameOver_Tw under "inten2" when the last question ends by timeout in onFinish.
     */
    public int level = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tests_activity_tw);
        // Immersive flags; the listener below sets them again whenever the system bars come back.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        final View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // The system clears the fullscreen bit when the bars are shown, so a zero bit here
                // means they came back and the flags are set again.
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
            }
        });
        timerText = findViewById(R.id.tvTimer);
        letterImage = findViewById(R.id.ivShowImage);
        answerButton1 = findViewById(R.id.btn1);
        answerButton2 = findViewById(R.id.btn2);
        answerButton3 = findViewById(R.id.btn3);
        answerButton4 = findViewById(R.id.btn4);
        pointsText = findViewById(R.id.tvPoints);
        totalText = findViewById(R.id.saal);
        answerLayout = findViewById(R.id.mRelative_Hide);
        answerText = findViewById(R.id.mText_Hide);
        answerImage = findViewById(R.id.mImage_Hide);
        closeLayout = findViewById(R.id.close);
        soundLayout = findViewById(R.id.audio);
        soundImage = findViewById(R.id.img_audio);
        scrollView = findViewById(R.id.Nested);

        try {
            // MediaPlayer.create returns null when it cannot prepare the resource; the following
            // start would then throw, and the catch logs it.
            backgroundMusic = MediaPlayer.create(getApplicationContext(), R.raw.mp_home);
            backgroundMusic.start();
            backgroundMusic.setLooping(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        soundImage.setBackgroundResource(R.drawable.icon_sound_on);
        soundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                // Turning off releases the player and makes a new one that is not started, so the
                // next press starts it from the beginning; isPlaying then reads false and the
                // toggle flips. With no player the tap turns music on.
                if (backgroundMusic != null && backgroundMusic.isPlaying()) {
                    soundImage.setBackgroundResource(R.drawable.icon_sount_off);
                    try {
                        backgroundMusic.stop();
                        backgroundMusic.release();
                        backgroundMusic = MediaPlayer.create(getApplicationContext(), R.raw.mp_home);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    soundImage.setBackgroundResource(R.drawable.icon_sound_on);
                    try {
                        // The unstarted player made when music was turned off is let go first.
                        if (backgroundMusic != null) {
                            backgroundMusic.release();
                        }
                        backgroundMusic = MediaPlayer.create(getApplicationContext(), R.raw.mp_home);
                        backgroundMusic.start();
                        backgroundMusic.setLooping(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The timer is cancelled and the answer sounds stopped before finishing, otherwise
                // their onFinish or completion could load a question or start the result screen
                // after the close.
                countDownTimer.cancel();
                stopAnswerSounds();
                playClickSound();
                finish();
                if (backgroundMusic != null) {
                    backgroundMusic.stop();
                    backgroundMusic.release();
                    backgroundMusic = null;
                }
            }
        });

        // Run MediaPlayer
        currentIndex = 0;

        // The player started a few lines above is stopped and released before a new one is
        // created, so only one looping track is playing.
        try {
            if (backgroundMusic != null) {
                backgroundMusic.stop();
                backgroundMusic.release();
            }
            backgroundMusic = MediaPlayer.create(getApplicationContext(), R.raw.mp_home);
            backgroundMusic.start();
            backgroundMusic.setLooping(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Add Letters to Array
        mArrayList.add("ألف");
        mArrayList.add("باء");
        mArrayList.add("تاء");
        mArrayList.add("ثاء");
        mArrayList.add("جيم");
        mArrayList.add("حاء");
        mArrayList.add("خاء");
        mArrayList.add("دال");
        mArrayList.add("ذال");
        mArrayList.add("راء");
        mArrayList.add("زاي");
        mArrayList.add("سين");
        mArrayList.add("شين");
        mArrayList.add("صاد");
        mArrayList.add("ضاد");
        mArrayList.add("طاء");
        mArrayList.add("ظاء");
        mArrayList.add("عين");
        mArrayList.add("غين");
        mArrayList.add("فاء");
        mArrayList.add("قاف");
        mArrayList.add("كاف");
        mArrayList.add("لام");
        mArrayList.add("ميم");
        mArrayList.add("نون");
        mArrayList.add("هاء");
        mArrayList.add("واو");
        mArrayList.add("ياء");

        // Add Images to Map
        mHashMap.put(mArrayList.get(0), R.drawable.b_1);
        mHashMap.put(mArrayList.get(1), R.drawable.b_2);
        mHashMap.put(mArrayList.get(2), R.drawable.b_3);
        mHashMap.put(mArrayList.get(3), R.drawable.b_4);
        mHashMap.put(mArrayList.get(4), R.drawable.b_5);
        mHashMap.put(mArrayList.get(5), R.drawable.b_6);
        mHashMap.put(mArrayList.get(6), R.drawable.b_7);
        mHashMap.put(mArrayList.get(7), R.drawable.b_8);
        mHashMap.put(mArrayList.get(8), R.drawable.b_9);
        mHashMap.put(mArrayList.get(9), R.drawable.b_10);
        mHashMap.put(mArrayList.get(10), R.drawable.b_11);
        mHashMap.put(mArrayList.get(11), R.drawable.b_12);
        mHashMap.put(mArrayList.get(12), R.drawable.b_13);
        mHashMap.put(mArrayList.get(13), R.drawable.b_14);
        mHashMap.put(mArrayList.get(14), R.drawable.b_15);
        mHashMap.put(mArrayList.get(15), R.drawable.b_16);
        mHashMap.put(mArrayList.get(16), R.drawable.b_17);
        mHashMap.put(mArrayList.get(17), R.drawable.b_18);
        mHashMap.put(mArrayList.get(18), R.drawable.b_19);
        mHashMap.put(mArrayList.get(19), R.drawable.b_20);
        mHashMap.put(mArrayList.get(20), R.drawable.b_21);
        mHashMap.put(mArrayList.get(21), R.drawable.b_22);
        mHashMap.put(mArrayList.get(22), R.drawable.b_23);
        mHashMap.put(mArrayList.get(23), R.drawable.b_24);
        mHashMap.put(mArrayList.get(24), R.drawable.b_25);
        mHashMap.put(mArrayList.get(25), R.drawable.b_26);
        mHashMap.put(mArrayList.get(26), R.drawable.b_27);
        mHashMap.put(mArrayList.get(27), R.drawable.b_28);

        // Shuffle Array To Enter Main Level
        Collections.shuffle(mArrayList);
        timeLeft = 10000;
        points = 0;
        // Load Questions
        loadQuestion();
    }

    public final void loadQuestion() {
        timeLeft = 10000;
        // 10000 / 1000 gives the initial "10s" before the first tick.
        timerText.setText(timeLeft / 1000 + "s");
        pointsText.setText(points + "");
        totalText.setText(mArrayList.size() + "");

        // The copy lets the answer be removed for picking wrong options without shortening the
        // quiz list.
        ArrayList<String> clone = (ArrayList<String>) mArrayList.clone();
        // The answer is taken from the shuffled list by position, so question order follows the
        // shuffle in onCreate.
        String answer = mArrayList.get(currentIndex);
        // remove(Object) drops the answer by value; the names are distinct, so exactly one goes
        // and 27 remain, more than the three needed.
        clone.remove(answer);
        // After this shuffle the first three entries are three distinct random wrong names.
        Collections.shuffle(clone);

        ArrayList<String> options = new ArrayList<>();
        options.add(clone.get(0));
        options.add(clone.get(1));
        options.add(clone.get(2));
        options.add(answer);

        // Without this shuffle the right name would always land on the fourth button.
        Collections.shuffle(options);

        answerButton1.setText(options.get(0));
        answerButton2.setText(options.get(1));
        answerButton3.setText(options.get(2));
        answerButton4.setText(options.get(3));

        // Display Image
        letterImage.setImageResource(mHashMap.get(mArrayList.get(currentIndex)));

        // Counts down 10000 ms with about one tick per second; onFinish runs only when no answer
        // cancelled it, and that question gives no point.
        countDownTimer = new CountDownTimer(timeLeft, 1000) {
            @Override
            public void onTick(long l) {
                // Integer division shows whole seconds, e.g. 6500 ms remaining shows "6s".
                timerText.setText(l / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // A timed-out question is skipped with the score unchanged.
                currentIndex++;
                // Index past the last letter means all 28 questions were asked; the result screen
                // gets points and the level under "inten2".
                if (currentIndex > mArrayList.size() - 1) {
                    // Hide Everything For Questions.
                    letterImage.setVisibility(View.GONE);
                    answerButton1.setVisibility(View.GONE);
                    answerButton2.setVisibility(View.GONE);
                    answerButton3.setVisibility(View.GONE);
                    answerButton4.setVisibility(View.GONE);

                    Intent intent = new Intent(Tests_Activity_Tw.this, GameOver_Tw.class);
                    intent.putExtra("points2", points);
                    intent.putExtra("inten2", level);
                    startActivity(intent);
                    finish();
                    playClickSound();

                    if (backgroundMusic == null) return;
                    backgroundMusic.stop();
                    backgroundMusic.release();
                    backgroundMusic = null;
                } else {
                    // The old reference is dropped; loadQuestion assigns a new timer for the next
                    // question.
                    countDownTimer = null;
                    loadQuestion();
                }

            }
        }.start();
    }

    // Moves on after the answer sound has finished playing.
    public static void nextQuestion(Tests_Activity_Tw activity) {
        // Buttons disabled by answerSelected become pressable again for the next question.
        activity.answerButton1.setEnabled(true);
        activity.answerButton2.setEnabled(true);
        activity.answerButton3.setEnabled(true);
        activity.answerButton4.setEnabled(true);
        // Cancelling stops the old timer's onFinish from moving currentIndex on a second time for
        // the same question.
        activity.countDownTimer.cancel();
        activity.currentIndex++;
        // After the 28th question currentIndex becomes 28, which is greater than 27, so the result
        // screen opens instead of another question.
        if (activity.currentIndex > activity.mArrayList.size() - 1) {
            activity.letterImage.setVisibility(View.GONE);
            activity.answerButton1.setVisibility(View.GONE);
            activity.answerButton2.setVisibility(View.GONE);
            activity.answerButton3.setVisibility(View.GONE);
            activity.answerButton4.setVisibility(View.GONE);
            // The music is released when there is one; the result screen opens either way.
            if (activity.backgroundMusic != null) {
                activity.backgroundMusic.stop();
                activity.backgroundMusic.release();
                activity.backgroundMusic = null;
            }
            Intent intent = new Intent(activity, GameOver_Tw.class);
            // The score goes under the same "points2" key that the timeout path uses.
            intent.putExtra("points2", activity.points);
            activity.startActivity(intent);
            activity.finish();
            activity.playClickSound();
        } else {
            activity.countDownTimer = null;
            activity.loadQuestion();
        }
    }

    public void answerSelected(View view) {
        // Run sound of OnClick Button
        try {
            if (clickSound == null) {
                clickSound = MediaPlayer.create(getApplicationContext(), R.raw.mp_onclick);
            }
            clickSound.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // All four buttons are disabled, so only one answer counts per question while the feedback
        // and sound play.
        answerButton1.setEnabled(false);
        answerButton2.setEnabled(false);
        answerButton3.setEnabled(false);
        answerButton4.setEnabled(false);
        // The timer is stopped, so a timeout cannot advance the quiz while the answer sound is
        // still playing.
        countDownTimer.cancel();
        Handler mHandler;
        Button mButton = (Button) view;

        // The pressed button's trimmed label is compared with the name at currentIndex, the same
        // entry whose image is shown.
        if (mButton.getText().toString().trim().equals(mArrayList.get(currentIndex))) {
            points++;

            try {
                // The player is made once and reused; starting it after a completion plays it
                // again from the beginning.
                if (trueSound == null) {
                    trueSound = MediaPlayer.create(getApplicationContext(), R.raw.mp_true);
                }
                trueSound.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // On completion nextQuestion runs, so the next question waits until the right-answer
            // sound has finished.
            trueSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    nextQuestion(Tests_Activity_Tw.this);
                }
            });
            pointsText.setText(points + "");

            // The feedback panel replaces the scroll view for 2000 ms; this is timed by the
            // Handler below, not by the sound's length.
            answerLayout.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);

            answerImage.setImageResource(R.drawable.sad_true);
            answerText.setText("اجابة صحيحة");

            // new Handler() binds to the looper of the calling thread, here the UI thread running
            // the click, so the runnable may change views.
            mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    answerLayout.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                }
            },2000);
        } else {
            // A wrong answer adds no point; apart from the sound, the flow matches the
            // right-answer branch.
            try {
                if (falseSound == null) {
                    falseSound = MediaPlayer.create(getApplicationContext(), R.raw.mp_false);
                }
                falseSound.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // As with the right-answer sound, the quiz moves on only after this sound completes.
            falseSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    nextQuestion(Tests_Activity_Tw.this);
                }
            });

            answerLayout.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);

            answerImage.setImageResource(R.drawable.sad_false);
            answerText.setText("اجابة خاطئة");

            mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    answerLayout.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                }
            },2000);
        }
    }

    /**
     * Stops the answer sounds, so that no completion advances the quiz after it has closed.
     */
    public final void stopAnswerSounds() {
        // Each player is stopped, released and set to null, so a later answer makes a new one
        // instead of touching a released player.
        if (trueSound != null) {
            trueSound.stop();
            trueSound.release();
            trueSound = null;
        }
        if (falseSound != null) {
            falseSound.stop();
            falseSound.release();
            falseSound = null;
        }
    }

    public final void playClickSound() {
        try {
            // Created on first use and shared with answerSelected, which starts the same field.
            if(clickSound == null){
                clickSound = MediaPlayer.create(getApplicationContext(), R.raw.mp_onclick);
            }
            clickSound.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // However the screen goes, rotation included, its timer, sounds and music end with it.
        countDownTimer.cancel();
        stopAnswerSounds();
        // The click sound is released only here, since every other path keeps reusing it.
        if (clickSound != null) {
            clickSound.release();
            clickSound = null;
        }
        if (backgroundMusic != null) {
            backgroundMusic.stop();
            backgroundMusic.release();
            backgroundMusic = null;
        }
    }

    @Override
    public void onBackPressed() {
        // By default super.onBackPressed finishes the activity, so onDestroy runs afterwards; the
        // players nulled here make its null checks skip them, and cancelling the timer again does
        // nothing.
        super.onBackPressed();
        // The timer is cancelled and the answer sounds and music released on back, so none keeps
        // running once the screen has closed.
        countDownTimer.cancel();
        stopAnswerSounds();
        if (backgroundMusic != null) {
            backgroundMusic.stop();
            backgroundMusic.release();
            backgroundMusic = null;
        }
    }
}
