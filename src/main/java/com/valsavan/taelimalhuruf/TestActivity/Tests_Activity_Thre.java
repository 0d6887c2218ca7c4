/*
 * Runs a timed quiz over all 28 letter names. onCreate maps each name to its word picture,
 * shuffles the names and calls loadQuestion, which shows the picture for the name at currentIndex,
 * four shuffled options and a ten-second CountDownTimer. A tapped option goes to answerSelected,
 * which scores it and plays a true or false sound whose completion calls nextQuestion; a timeout
 * calls nextQuestion directly. nextQuestion loads the next name or, after the last one, hands
 * points and level to GameOver_Thre. The music, answer and click players are fields released by
 * stopMusic, stopAnswerSounds, onDestroy and the close and back paths.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import com.valsavan.taelimalhuruf.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

/**
 * Third level of the letter quiz: each question shows the picture of a word and asks for the
 * letter it starts with, ten seconds a question. Uses the second level's layout.
 */
public class Tests_Activity_Thre extends AppCompatActivity {
    public TextView timerText, pointsText, totalText, answerText;
    public CountDownTimer countDownTimer;
    public ImageView letterImage, answerImage, soundImage;
    public Button answerButton1, answerButton2, answerButton3, answerButton4;
    public MediaPlayer trueSound, falseSound, backgroundMusic, clickSound;
    /**
     * Maps each letter name to its word picture; filled once in onCreate before the names are
     * shuffled.
     */
    public HashMap<String, Integer> mHashMap = new HashMap<String, Integer>();
    /**
     * 28 distinct names. Their order here pairs them with the pictures in onCreate; after that the
     * list is shuffled and read in order as the question sequence.
     */
    public ArrayList<String> mArrayList = new ArrayList<>(Arrays.asList(
            "ألف", "باء", "تاء", "ثاء", "جيم", "حاء", "خاء", "دال", "ذال", "راء", "زاي", "سين", "شين", "صاد",
            "ضاد", "طاء", "ظاء", "عين", "غين", "فاء", "قاف", "كاف", "لام", "ميم", "نون", "هاء", "واو", "ياء"));
    public RelativeLayout answerLayout, closeLayout, soundLayout;
    public NestedScrollView scrollView;

    /**
     * Index into mArrayList of the question on screen; it runs from 0 to 27, and reaching 28 ends
     * the quiz.
     */
    public int currentIndex;
    /**
     * One point per right answer, so 0 to 28; timeouts and wrong answers add nothing.
     */
    public int points;
    /**
     * Sent to GameOver_Thre as the level played.
     */
    public int level = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tests_activity_tw);
        final View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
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

        startMusic();
        soundImage.setBackgroundResource(R.drawable.icon_sound_on);
        // Turning music off stops and releases the player, then prepares an unstarted one. That
        // leaves backgroundMusic non-null but not playing, so the next tap takes the else branch.
        soundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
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
                    // The unstarted player made when music was turned off is let go first.
                    stopMusic();
                    startMusic();
                }
            }
        });
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The timer is cancelled first, so no timeout can call nextQuestion after the
                // close.
                countDownTimer.cancel();
                stopAnswerSounds();
                playClickSound();
                finish();
                stopMusic();
            }
        });

        // Word picture i starts with letter i, in the order of the letter list.
        int[] pictures = {R.drawable.mg1, R.drawable.mg2, R.drawable.mg3, R.drawable.mg4, R.drawable.mg5,
                R.drawable.mg6, R.drawable.mg7, R.drawable.mg8, R.drawable.mg9, R.drawable.mg10,
                R.drawable.mg11, R.drawable.mg12, R.drawable.mg13, R.drawable.mg14, R.drawable.mg15,
                R.drawable.mg16, R.drawable.mg17, R.drawable.mg18, R.drawable.mg19, R.drawable.mg20,
                R.drawable.mg21, R.drawable.mg22, R.drawable.mg23, R.drawable.mg24, R.drawable.mg25,
                R.drawable.mg26, R.drawable.mg27, R.drawable.mg28};
        // Pairing uses the list's original order, so picture i goes with name i; shuffling first
        // would pair pictures with the wrong names.
        for (int i = 0; i < pictures.length; i++) {
            mHashMap.put(mArrayList.get(i), pictures[i]);
        }

        // Shuffling only the list leaves the map intact, so each question still finds its own
        // picture.
        Collections.shuffle(mArrayList);
        currentIndex = 0;
        points = 0;
        loadQuestion();
    }

    public final void loadQuestion() {
        // Shows the starting 10s before the timer ticks; totalText shows the question count, 28,
        // and pointsText the score so far.
        timerText.setText(10000 / 1000 + "s");
        pointsText.setText(points + "");
        totalText.setText(mArrayList.size() + "");

        // Three distinct wrong names beside the right one, in random order.
        String answer = mArrayList.get(currentIndex);
        // Working on a copy keeps mArrayList's question order. Removing the answer leaves 27 names
        // for the three wrong options, and subList needs at least four names in all.
        ArrayList<String> clone = new ArrayList<>(mArrayList);
        clone.remove(answer);
        Collections.shuffle(clone);
        ArrayList<String> options = new ArrayList<>(clone.subList(0, 3));
        options.add(answer);
        Collections.shuffle(options);

        answerButton1.setText(options.get(0));
        answerButton2.setText(options.get(1));
        answerButton3.setText(options.get(2));
        answerButton4.setText(options.get(3));
        // mHashMap.get is unboxed here, so a name missing from the map would throw; every name in
        // the list was mapped in onCreate.
        letterImage.setImageResource(mHashMap.get(answer));

        // Each question gets a new timer; any earlier one was already cancelled by answerSelected
        // or nextQuestion. onTick uses integer division, so 9400 ms left shows as 9s.
        countDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long l) {
                timerText.setText(l / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // A timeout moves on with no point.
                nextQuestion(Tests_Activity_Thre.this);
            }
        }.start();
    }

    // Moves on after the answer sound has finished playing, or after a timeout.
    public static void nextQuestion(Tests_Activity_Thre activity) {
        // Buttons disabled by answerSelected are re-enabled before either branch. Cancelling the
        // timer stops the countdown when this call comes from an answer sound.
        activity.answerButton1.setEnabled(true);
        activity.answerButton2.setEnabled(true);
        activity.answerButton3.setEnabled(true);
        activity.answerButton4.setEnabled(true);
        activity.countDownTimer.cancel();
        activity.currentIndex++;
        // True once currentIndex reaches 28, the list size, after the last question.
        if (activity.currentIndex > activity.mArrayList.size() - 1) {
            activity.letterImage.setVisibility(View.GONE);
            activity.answerButton1.setVisibility(View.GONE);
            activity.answerButton2.setVisibility(View.GONE);
            activity.answerButton3.setVisibility(View.GONE);
            activity.answerButton4.setVisibility(View.GONE);
            activity.stopMusic();
            // The result screen gets the score under points3 and the level, 3, under inten3.
            Intent intent = new Intent(activity, GameOver_Thre.class);
            intent.putExtra("points3", activity.points);
            intent.putExtra("inten3", activity.level);
            activity.startActivity(intent);
            activity.finish();
            activity.playClickSound();
        } else {
            activity.loadQuestion();
        }
    }

    /**
     * Takes the tapped option button. Disabling all four buttons and cancelling the timer first
     * keeps a second tap or a timeout from scoring or advancing twice.
     */
    public void answerSelected(View view) {
        playClickSound();
        answerButton1.setEnabled(false);
        answerButton2.setEnabled(false);
        answerButton3.setEnabled(false);
        answerButton4.setEnabled(false);
        countDownTimer.cancel();

        // The button's text is trimmed and compared exactly with the name at currentIndex, so
        // option texts must equal the list names.
        boolean right = ((Button) view).getText().toString().trim().equals(mArrayList.get(currentIndex));
        MediaPlayer sound;
        if (right) {
            points++;
            pointsText.setText(points + "");
            // Each answer sound is made once and reused; the completion listener below is set
            // again on every answer, replacing the earlier one.
            if (trueSound == null) {
                trueSound = MediaPlayer.create(getApplicationContext(), R.raw.mp_true);
            }
            sound = trueSound;
            answerImage.setImageResource(R.drawable.sad_true);
            answerText.setText("اجابة صحيحة");
        } else {
            if (falseSound == null) {
                falseSound = MediaPlayer.create(getApplicationContext(), R.raw.mp_false);
            }
            sound = falseSound;
            answerImage.setImageResource(R.drawable.sad_false);
            answerText.setText("اجابة خاطئة");
        }
        // The next question comes when the answer's sound ends.
        sound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                nextQuestion(Tests_Activity_Thre.this);
            }
        });
        sound.start();

        // The verdict overlay replaces the question area for two seconds on its own timer,
        // independent of when the sound ends and the next question loads.
        answerLayout.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                answerLayout.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
            }
        }, 2000);
    }

    /**
     * Stops the answer sounds, so that no completion advances the quiz after it has closed.
     */
    public final void stopAnswerSounds() {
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

    /**
     * The click player is made once and reused across taps; if creation fails, the exception is
     * printed and the tap goes on without sound.
     */
    public final void playClickSound() {
        try {
            if (clickSound == null) {
                clickSound = MediaPlayer.create(getApplicationContext(), R.raw.mp_onclick);
            }
            clickSound.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a new looping player on each call; callers release any previous one with stopMusic
     * first, as the sound toggle does.
     */
    public final void startMusic() {
        try {
            backgroundMusic = MediaPlayer.create(getApplicationContext(), R.raw.mp_home);
            backgroundMusic.start();
            backgroundMusic.setLooping(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nulls the field after release, so the close, back and onDestroy paths can each call this in
     * turn without touching a released player.
     */
    public final void stopMusic() {
        if (backgroundMusic != null) {
            backgroundMusic.stop();
            backgroundMusic.release();
            backgroundMusic = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // However the screen goes, rotation included, its timer, sounds and music end with it.
        countDownTimer.cancel();
        stopAnswerSounds();
        if (clickSound != null) {
            clickSound.release();
            clickSound = null;
        }
        stopMusic();
    }

    @Override
    public void onBackPressed() {
        // super finishes the screen, and the timer and sounds are stopped at once rather than
        // waiting for onDestroy. onDestroy repeats these steps, which does nothing more because
        // each release nulls its field.
        super.onBackPressed();
        countDownTimer.cancel();
        stopAnswerSounds();
        stopMusic();
    }
}
