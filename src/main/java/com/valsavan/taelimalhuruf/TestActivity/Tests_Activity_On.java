/*
 * Runs a timed multiple-choice quiz over 28 Arabic letter names in shuffled order. For each
 * position loadQuestion shows the letter's image, four name buttons (the answer and three other
 * letters) and starts a 10-second CountDownTimer. A tap reaches answerSelected, which cancels the
 * timer, scores it and plays a right or wrong sound whose completion calls advanceQuestion; a
 * timeout instead advances from the timer's onFinish. Both paths share currentIndex and score, and
 * past the last letter they open GameOver_On with the score. The close button, back press and
 * onDestroy cancel the timer and stop the sound players so no late callback starts the result
 * screen.
 */
package com.valsavan.taelimalhuruf.TestActivity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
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

public class Tests_Activity_On extends AppCompatActivity {

    public ImageView letterImage, feedbackImage,audioImage;
    public Button answerButton1, answerButton2, answerButton3, answerButton4;
    public TextView timerText, pointsText,feedbackText, totalText;
    public RelativeLayout feedbackLayout,closeLayout,audioLayout;
    public NestedScrollView questionScroll;
    public MediaPlayer musicPlayer,clickSound,trueSound,falseSound;

    /**
     * Maps each letter name to its image; filled before the shuffle, so the pairing does not
     * depend on question order.
     */
    public HashMap<String, Integer> letterImages = new HashMap<>();
    /**
     * After the shuffle this order is the question order, and the same list is the pool wrong
     * options are drawn from.
     */
    public ArrayList<String> letters = new ArrayList<>();
    public CountDownTimer timer;
    /**
     * Position of the current question in letters; it reaches letters.size() only when the quiz
     * ends.
     */
    public int currentIndex;
    /**
     * Reset to 10000 at each question, so every question gets ten seconds.
     */
    public long timeLimitMs;
    /**
     * One point per correct answer, so at most 28.
     */
    public int score;
    /**
     * Only ever 1 here; sent as the "inten" extra on the timeout path only.
     */
    public int level=1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(  R.layout.tests_activity_on);


        // Immersive mode, re-applied whenever the system bars come back
        final View decorView = getWindow().getDecorView();
        final int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);
        // Whenever the system bars are shown again, the fullscreen flag is missing and the same
        // options are set again.
        decorView.setOnSystemUiVisibilityChangeListener (new View.OnSystemUiVisibilityChangeListener() { @Override public void onSystemUiVisibilityChange(int visibility) { if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) { decorView.setSystemUiVisibility(uiOptions); } } });


        timerText = findViewById(R.id.tvTimer);
        letterImage = findViewById(R.id.ivShowImage);
        answerButton1 = findViewById(R.id.btn1);
        answerButton2 = findViewById(R.id.btn2);
        answerButton3 = findViewById(R.id.btn3);
        answerButton4 = findViewById(R.id.btn4);
        pointsText = findViewById(R.id.tvPoints);
        totalText = findViewById(R.id.saal);
        feedbackLayout = findViewById(R.id.mRelative_Hide);
        feedbackText = findViewById(R.id.mText_Hide);
        feedbackImage = findViewById(R.id.mImage_Hide);
        closeLayout = findViewById(R.id.close);
        audioLayout = findViewById(R.id.audio);
        audioImage = findViewById(R.id.img_audio);
        questionScroll = findViewById(R.id.Nested);


        // play sound
        try {
            // Failures are only logged, so musicPlayer can stay null; the sound toggle and the
            // quiz's end allow for that.
            musicPlayer = MediaPlayer.create(getApplicationContext(), R.raw.mp_home);
            musicPlayer.start();
            musicPlayer.setLooping(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        audioImage.setBackgroundResource(R.drawable.icon_sound_on);
        audioLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound(Tests_Activity_On.this);
                // Stopping releases the player and builds a fresh unstarted one, so the next tap
                // recreates it again rather than resuming. With no player the tap turns music on.
                if (musicPlayer != null && musicPlayer.isPlaying()) {
                    audioImage.setBackgroundResource(R.drawable.icon_sount_off);
                    try {
                        musicPlayer.stop();
                        musicPlayer.release();

                        musicPlayer = MediaPlayer.create(getApplicationContext(), R.raw.mp_home);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else {
                    audioImage.setBackgroundResource(R.drawable.icon_sound_on);
                    try {
                        // The unstarted player made when music was turned off is let go first.
                        if (musicPlayer != null) {
                            musicPlayer.release();
                        }
                        musicPlayer = MediaPlayer.create(getApplicationContext(), R.raw.mp_home);
                        musicPlayer.start();
                        musicPlayer.setLooping(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }


            }
        });

        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels the timer and stops the answer sounds first, so neither a pending onFinish
                // nor a sound's completion can start the result screen after closing.
                timer.cancel();
                stopAnswerSounds();
                playClickSound(Tests_Activity_On.this);
                finish();

                if (musicPlayer != null) {
                    musicPlayer.stop();
                    musicPlayer.release();
                    musicPlayer=null;
                }

            }
        });

        // Starts at the first shuffled letter.
        currentIndex = 0;

        // Twenty-eight names, one per letter; their order here matches h_1 to h_28 below.
        letters.add("ألف");
        letters.add("باء");
        letters.add("تاء");
        letters.add("ثاء");
        letters.add("جيم");
        letters.add("حاء");
        letters.add("خاء");
        letters.add("دال");
        letters.add("ذال");
        letters.add("راء");
        letters.add("زاي");
        letters.add("سين");
        letters.add("شين");
        letters.add("صاد");
        letters.add("ضاد");
        letters.add("طاء");
        letters.add("ظاء");
        letters.add("عين");
        letters.add("غين");
        letters.add("فاء");
        letters.add("قاف");
        letters.add("كاف");
        letters.add("لام");
        letters.add("ميم");
        letters.add("نون");
        letters.add("هاء");
        letters.add("واو");
        letters.add("ياء");


        // صور الحروف
        letterImages.put(letters.get(0), R.drawable.h_1);
        // Keys are taken by index before the shuffle further down, so letters.get(0) pairs with
        // h_1 and so on; moving the shuffle above this block would pair names with the wrong
        // images.
        letterImages.put(letters.get(1), R.drawable.h_2);
        letterImages.put(letters.get(2), R.drawable.h_3);
        letterImages.put(letters.get(3), R.drawable.h_4);
        letterImages.put(letters.get(4), R.drawable.h_5);
        letterImages.put(letters.get(5), R.drawable.h_6);
        letterImages.put(letters.get(6), R.drawable.h_7);
        letterImages.put(letters.get(7), R.drawable.h_8);
        letterImages.put(letters.get(8), R.drawable.h_9);
        letterImages.put(letters.get(9), R.drawable.h_10);
        letterImages.put(letters.get(10), R.drawable.h_11);
        letterImages.put(letters.get(11), R.drawable.h_12);
        letterImages.put(letters.get(12), R.drawable.h_13);
        letterImages.put(letters.get(13), R.drawable.h_14);
        letterImages.put(letters.get(14), R.drawable.h_15);
        letterImages.put(letters.get(15), R.drawable.h_16);
        letterImages.put(letters.get(16), R.drawable.h_17);
        letterImages.put(letters.get(17), R.drawable.h_18);
        letterImages.put(letters.get(18), R.drawable.h_19);
        letterImages.put(letters.get(19), R.drawable.h_20);
        letterImages.put(letters.get(20), R.drawable.h_21);
        letterImages.put(letters.get(21), R.drawable.h_22);
        letterImages.put(letters.get(22), R.drawable.h_23);
        letterImages.put(letters.get(23), R.drawable.h_24);
        letterImages.put(letters.get(24), R.drawable.h_25);
        letterImages.put(letters.get(25), R.drawable.h_26);
        letterImages.put(letters.get(26), R.drawable.h_27);
        letterImages.put(letters.get(27), R.drawable.h_28);

        // عشوائيه الاسئله
        Collections.shuffle(letters);

        // التوقيت
        timeLimitMs = 10000;
        // Score starts at zero for each run of this screen.
        score = 0;

        // تحميل السؤال
        loadQuestion();
    }

    /**
     * Builds the question at currentIndex and starts its own timer, replacing any earlier one.
     */
    public final void loadQuestion() {
        timeLimitMs = 10000;
        // Update indicators
        timerText.setText("" + (timeLimitMs / 1000));
        pointsText.setText("" + score);
        // Shows the total number of questions, 28, not how many are left.
        totalText.setText("" + letters.size());
        // 4 اشكال

        ArrayList<String> possible = (ArrayList<String>) letters.clone();
        // The current letter is the correct answer.
        final String answer = letters.get(currentIndex);

        // Removing the answer leaves 27 other names, so after the shuffle the first three are
        // distinct wrong options and none repeats the answer.
        possible.remove(answer);

        Collections.shuffle(possible);

        final ArrayList<String> picks = new ArrayList<>();

        picks.add(possible.get(0));
        picks.add(possible.get(1));
        picks.add(possible.get(2));
        // Adding the answer last and shuffling again puts it on a random one of the four buttons.
        picks.add(answer);

        Collections.shuffle(picks);

        answerButton1.setText(picks.get(0));
        answerButton2.setText(picks.get(1));
        answerButton3.setText(picks.get(2));
        answerButton4.setText(picks.get(3));

        // اظهار الحرف
        letterImage.setImageResource(letterImages.get(letters.get(currentIndex)));

        // Ticks every 1000 ms; onFinish fires only when the ten seconds run out without a cancel.
        timer = new CountDownTimer(timeLimitMs, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, rounded down: 8600 ms remaining shows 8.
                timerText.setText("" + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                // A timeout earns no point and just moves to the next letter.
                currentIndex++;
                // After the 28th question currentIndex becomes 28, which is past the last index
                // 27.
                if (currentIndex > letters.size() - 1) {
                    letterImage.setVisibility(View.GONE);
                    answerButton1.setVisibility(View.GONE);
                    answerButton2.setVisibility(View.GONE);
                    answerButton3.setVisibility(View.GONE);
                    answerButton4.setVisibility(View.GONE);

                    // انتهاء المرحلة

                    Intent intent = new Intent(Tests_Activity_On.this, GameOver_On.class);
                    intent.putExtra("points", score);
                    // This extra is sent only from the timeout path; advanceQuestion's end path
                    // does not add it.
                    intent.putExtra("inten", level);
                    startActivity(intent);
                    finish();

                    playClickSound(Tests_Activity_On.this);

                    if (musicPlayer != null) {
                        musicPlayer.stop();
                        musicPlayer.release();
                        musicPlayer=null;
                    }

                } else {
                // The timer is dropped and loadQuestion creates and starts a new one for the next
                // letter.
                timer = null;
                loadQuestion();
                }
            }
        }.start();
    }
    @Override
    public void onBackPressed() {
        // Leaves the screen, cancels the timer and stops the answer sounds and music.
        super.onBackPressed();
        // Cancelling stops a pending onFinish, and stopping the answer sounds stops their
        // completion listeners from advancing the quiz.
        timer.cancel();
        stopAnswerSounds();

        // إيقاف الصوت
        if (musicPlayer != null) {
            musicPlayer.stop();
            musicPlayer.release();
            musicPlayer=null;
        }
    }
    /**
     * Receives the tapped answer button; it cancels the timer, scores the answer, plays its sound
     * and shows the feedback overlay, while advancing waits for the sound to end.
     */
    public void answerSelected(View view) {

        // playClick releases any earlier click player and makes a fresh one for this tap.
        playClick();

        // All four buttons are disabled so a second tap cannot score again while the sound plays;
        // advanceQuestion enables them again.
        answerButton1.setEnabled(false);
        answerButton2.setEnabled(false);
        answerButton3.setEnabled(false);
        answerButton4.setEnabled(false);

        Button answerPressed = (Button) view;

        // Without this the timer's onFinish could also advance, skipping a question.
        timer.cancel();

        // The button text is trimmed and compared with the current letter's name.
        String answerKey = answerPressed.getText().toString().trim();

        // Created on the thread that handles the tap, so its delayed task runs on that thread too.
        final Handler handler = new Handler();


        // الاجابة الصحيحة
        if (answerKey.equals(letters.get(currentIndex))) { //Correct
            // One point per correct answer.
            score += 1;
            //play sound
            try {
                // Created on first use and reused for later questions, until stopAnswerSounds
                // releases it and sets it to null.
                if (trueSound == null) {
                    trueSound = MediaPlayer.create(getApplicationContext(), R.raw.mp_true);
                }
                trueSound.start();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The next question loads only when the sound ends, so a longer sound means a longer
            // pause before it.
            trueSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                  advanceQuestion(Tests_Activity_On.this);
                  letterImage.setAnimation(AnimationUtils.loadAnimation(Tests_Activity_On.this, R.anim.anim));
                  playClick();
                }
            });


            // The score label updates at once rather than waiting for the next question.
            pointsText.setText("" + score);

            feedbackLayout.setVisibility(View.VISIBLE);
            questionScroll.setVisibility(View.GONE);

            feedbackImage.setImageResource(R.drawable.sad_true);
            feedbackText.setText("اجابة صحيحة");

            // The overlay hides after a fixed 2000 ms, whether or not the sound has ended.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    feedbackLayout.setVisibility(View.GONE);
                    questionScroll.setVisibility(View.VISIBLE);
                }
            }, 2000);
        } else {

            // play sound
            try {
                // Made on first use like trueSound; a wrong answer adds no point.
                if (falseSound == null) {
                    falseSound = MediaPlayer.create(getApplicationContext(), R.raw.mp_false);
                }
                falseSound.start();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Advancing waits for the wrong-answer sound to finish, as with a correct answer.
            falseSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    advanceQuestion(Tests_Activity_On.this);
                    letterImage.setAnimation(AnimationUtils.loadAnimation(Tests_Activity_On.this, R.anim.anim));
                    playClick();
                }
            });

            // الاجابة الخاطئة
            feedbackLayout.setVisibility(View.VISIBLE);
            questionScroll.setVisibility(View.GONE);

            feedbackImage.setImageResource(R.drawable.sad_false);
            feedbackText.setText("اجابة خاطئة");

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    feedbackLayout.setVisibility(View.GONE);
                    questionScroll.setVisibility(View.VISIBLE);
                }
            }, 2000);
        }
    }

    /**
     * Static and shared by both answer sounds' completion listeners; it enables the buttons again,
     * moves to the next letter, and after the last one opens GameOver_On.
     */
    public static void advanceQuestion(Tests_Activity_On activity) {

        activity.answerButton1.setEnabled(true);
        activity.answerButton2.setEnabled(true);
        activity.answerButton3.setEnabled(true);
        activity.answerButton4.setEnabled(true);
        // The timer was already cancelled in answerSelected; cancelling again keeps it from firing
        // while the next question is prepared.
        activity.timer.cancel();

        // For example, answering the 28th question moves currentIndex from 27 to 28, which takes
        // the end branch.
        activity.currentIndex++;
        if (activity.currentIndex > activity.letters.size() - 1) {
            activity.letterImage.setVisibility(View.GONE);
            activity.answerButton1.setVisibility(View.GONE);
            activity.answerButton2.setVisibility(View.GONE);
            activity.answerButton3.setVisibility(View.GONE);
            activity.answerButton4.setVisibility(View.GONE);

            // إيقاف الصوت كذلك
            if (activity.musicPlayer != null) {
                activity.musicPlayer.stop();
                activity.musicPlayer.release();
                activity.musicPlayer=null;
            }

            // انتهاء المرحلة
            Intent intent = new Intent(activity, GameOver_On.class);
            // The score is the only extra on this path.
            intent.putExtra("points", activity.score);
            activity.startActivity(intent);
            activity.finish();


        } else {
            //ننتقل لسؤال جديد
            activity.timer = null;
            // The old timer is dropped and loadQuestion starts a fresh one.
            activity.loadQuestion();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // However the screen goes, rotation included, its timer, sounds and music end with it.
        timer.cancel();
        stopAnswerSounds();
        // The click player is released only here and in playClick, which replaces it.
        if (clickSound != null) {
            clickSound.release();
            clickSound = null;
        }
        if (musicPlayer != null) {
            musicPlayer.stop();
            musicPlayer.release();
            musicPlayer=null;
        }
    }

    /**
     * Stops the answer sounds, so that no completion advances the quiz after it has closed.
     */
    public final void stopAnswerSounds() {
        // Setting the fields to null lets answerSelected create new players if an answer comes
        // later.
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
     * Makes a new player on every call and releases the previous one.
     */
    public final void playClick() {
        try {
            if (clickSound != null) {
                clickSound.release();
            }
            clickSound = MediaPlayer.create(getApplicationContext(), R.raw.mp_onclick);
            clickSound.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Unlike playClick, it reuses the existing click player and makes one only when there is none;
     * both methods share clickSound, so the last player made is the one onDestroy releases.
     */
    public static void playClickSound(Tests_Activity_On activity) {
        // sound button
        try {
            if (activity.clickSound == null) {
                activity.clickSound = MediaPlayer.create(activity.getApplicationContext(), R.raw.mp_onclick);
            }
            activity.clickSound.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
