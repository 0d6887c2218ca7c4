/*
 * Teaches the numbers one to nine on one of two screens, Arabic or English. The nine number
 * buttons share onClick, which plays a click, shows that number's picture on both screens and
 * plays its sound from a SoundPool while pausing the other eight streams. A language icon swaps
 * which screen is visible and saves the choice in shared preferences; it also shows an
 * interstitial ad if one has finished loading. Looping background music starts in onCreate, can be
 * toggled from an audio icon, and is stopped and released on back, close or destroy.
 */
package com.valsavan.taelimalhuruf;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Phone_Activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Created and asked to load once in onCreate; shown only from the language toggle, and only
     * when isLoaded reports true.
     */
    public InterstitialAd interstitialAd;


    /**
     * A null backgroundMusic means no player is held; every path that uses it checks first.
     * clickSound is shared: playClickSound reuses it, while onClick releases and recreates it on
     * each number tap.
     */
    public MediaPlayer backgroundMusic, clickSound;
    public RelativeLayout closeLayout;
    /**
     * One shared fade from full to half opacity, used for all nine buttons; no duration is set on
     * it here.
     */
    public AlphaAnimation pressAnimation = new AlphaAnimation(1F, 0.5F);
    public RelativeLayout audioLayout, arabicScreen, englishScreen;
    public ImageView languageButton, arabicNumberImage, englishNumberImage, audioImage;
    /**
     * Picks the Arabic screen (true) or the English screen (false); stored under "isDark".
     */
    public boolean arabicMode = false;
    public Button numberButton1, numberButton2, numberButton3, numberButton4, numberButton5, numberButton6, numberButton7, numberButton8, numberButton9;

    //************************* Number variable ********************************/
    public SoundPool soundPool;
    /**
     * Sample IDs returned by SoundPool.load in onCreate; numberSoundN holds R.raw.number_N and is
     * played by button but_N.
     */
    public int numberSound1, numberSound2, numberSound3, numberSound4, numberSound5, numberSound6, numberSound7, numberSound8, numberSound9;
    /**
     * The last stream ID that play returned for number N, 0 before the first tap. Pausing a stream
     * that has finished or was never started has no effect, so onClick can pause all eight others
     * without checking.
     */
    public int streamId1, streamId2, streamId3, streamId4, streamId5, streamId6, streamId7, streamId8, streamId9;
    /**
     * Nine separate instances loaded from the same resource, so each button runs its own Animation
     * object.
     */
    public Animation buttonAnimation1, buttonAnimation2, buttonAnimation3, buttonAnimation4, buttonAnimation5, buttonAnimation6, buttonAnimation7, buttonAnimation8, buttonAnimation9;



    /**
     * Same lazy, reusing pattern as the home screen; the audio toggle and close icon use it, while
     * number taps build their own player in onClick.
     */
    public static void playClickSound(Phone_Activity activity) {
        try {
            if (activity.clickSound == null) {
                activity.clickSound = MediaPlayer.create(activity.getApplicationContext(), R.raw.mp_onclick);
            }
            activity.clickSound.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves the screen and the music is released; the field is nulled so a second
        // release is skipped.
        super.onBackPressed();
        if (backgroundMusic != null) {
            backgroundMusic.stop();
            backgroundMusic.release();
            backgroundMusic = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // However the screen goes, rotation included, its music and sounds end with it.
        if (backgroundMusic != null) {
            backgroundMusic.stop();
            backgroundMusic.release();
            backgroundMusic = null;
        }
        if (clickSound != null) {
            clickSound.release();
            clickSound = null;
        }
        // After release the pool can no longer play, so onClick depends on running only before
        // this point.
        soundPool.release();
    }

    @Override
    public void onClick(View v) {
        try {
            // Creates a new MediaPlayer on every number tap and releases the one it replaces.
            if (clickSound != null) {
                clickSound.release();
            }
            clickSound = MediaPlayer.create(getApplicationContext(), R.raw.mp_onclick);
            clickSound.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The zoom is attached to both number pictures before the switch; setting the new image
        // below redraws them, so the zoom shows on whichever screen is visible.
        arabicNumberImage.setAnimation(AnimationUtils.loadAnimation(Phone_Activity.this, R.anim.zoom_in));
        englishNumberImage.setAnimation(AnimationUtils.loadAnimation(Phone_Activity.this, R.anim.zoom_in));
        // The nine cases differ only in the index N. Each starts the press and cartoon animations,
        // sets the picture for N on both screens, pauses N's earlier stream, plays N again, then
        // pauses the other eight. For example, tapping 3 then 5 stores 3's stream in streamId3,
        // and the 5 tap pauses streamId3 so only 5 is heard.
        switch (v.getId()) {
            case R.id.but_1:
                numberButton1.startAnimation(pressAnimation);
                // A second startAnimation on the same view replaces the first, so the cartoon
                // animation is the one that runs.
                numberButton1.startAnimation(buttonAnimation1);
                arabicNumberImage.setImageResource(R.drawable.imb_nmbr_01);
                englishNumberImage.setImageResource(R.drawable.number_carton_1);
                soundPool.pause(streamId1);
                // Arguments: left and right volume 15, priority 1, loop 0 to play once, rate 1f
                // for normal speed. The returned ID overwrites streamId1 so the next tap on this
                // button pauses this stream; play returns 0 if the sample has not finished
                // loading.
                streamId1 = soundPool.play(numberSound1, 15, 15, 1, 0, 1f);
                soundPool.pause(streamId2);
                soundPool.pause(streamId3);
                soundPool.pause(streamId4);
                soundPool.pause(streamId5);
                soundPool.pause(streamId6);
                soundPool.pause(streamId7);
                soundPool.pause(streamId8);
                soundPool.pause(streamId9);
                break;
            case R.id.but_2:
                numberButton2.startAnimation(pressAnimation);
                numberButton2.startAnimation(buttonAnimation2);
                arabicNumberImage.setImageResource(R.drawable.imb_nmbr_02);
                englishNumberImage.setImageResource(R.drawable.number_carton_2);
                soundPool.pause(streamId2);
                streamId2 = soundPool.play(numberSound2, 15, 15, 1, 0, 1f);
                soundPool.pause(streamId1);
                soundPool.pause(streamId3);
                soundPool.pause(streamId4);
                soundPool.pause(streamId5);
                soundPool.pause(streamId6);
                soundPool.pause(streamId7);
                soundPool.pause(streamId8);
                soundPool.pause(streamId9);
                break;
            case R.id.but_3:
                numberButton3.startAnimation(pressAnimation);
                numberButton3.startAnimation(buttonAnimation3);
                arabicNumberImage.setImageResource(R.drawable.imb_nmbr_03);
                englishNumberImage.setImageResource(R.drawable.number_carton_3);
                soundPool.pause(streamId3);
                streamId3 = soundPool.play(numberSound3, 15, 15, 1, 0, 1f);
                soundPool.pause(streamId1);
                soundPool.pause(streamId2);
                soundPool.pause(streamId4);
                soundPool.pause(streamId5);
                soundPool.pause(streamId6);
                soundPool.pause(streamId7);
                soundPool.pause(streamId8);
                soundPool.pause(streamId9);
                break;
            case R.id.but_4:
                numberButton4.startAnimation(pressAnimation);
                numberButton4.startAnimation(buttonAnimation4);
                arabicNumberImage.setImageResource(R.drawable.imb_nmbr_04);
                englishNumberImage.setImageResource(R.drawable.number_carton_4);
                soundPool.pause(streamId4);
                streamId4 = soundPool.play(numberSound4, 15, 15, 1, 0, 1f);
                soundPool.pause(streamId1);
                soundPool.pause(streamId2);
                soundPool.pause(streamId3);
                soundPool.pause(streamId5);
                soundPool.pause(streamId6);
                soundPool.pause(streamId7);
                soundPool.pause(streamId8);
                soundPool.pause(streamId9);
                break;
            case R.id.but_5:
                numberButton5.startAnimation(pressAnimation);
                numberButton5.startAnimation(buttonAnimation5);
                arabicNumberImage.setImageResource(R.drawable.imb_nmbr_05);
                englishNumberImage.setImageResource(R.drawable.number_carton_5);
                soundPool.pause(streamId5);
                streamId5 = soundPool.play(numberSound5, 15, 15, 1, 0, 1f);
                soundPool.pause(streamId1);
                soundPool.pause(streamId2);
                soundPool.pause(streamId3);
                soundPool.pause(streamId4);
                soundPool.pause(streamId6);
                soundPool.pause(streamId7);
                soundPool.pause(streamId8);
                soundPool.pause(streamId9);
                break;
            case R.id.but_6:
                numberButton6.startAnimation(pressAnimation);
                numberButton6.startAnimation(buttonAnimation6);
                arabicNumberImage.setImageResource(R.drawable.imb_nmbr_06);
                englishNumberImage.setImageResource(R.drawable.number_carton_6);
                soundPool.pause(streamId6);
                streamId6 = soundPool.play(numberSound6, 15, 15, 1, 0, 1f);
                soundPool.pause(streamId1);
                soundPool.pause(streamId2);
                soundPool.pause(streamId3);
                soundPool.pause(streamId4);
                soundPool.pause(streamId5);
                soundPool.pause(streamId7);
                soundPool.pause(streamId8);
                soundPool.pause(streamId9);
                break;
            case R.id.but_7:
                numberButton7.startAnimation(pressAnimation);
                numberButton7.startAnimation(buttonAnimation7);
                arabicNumberImage.setImageResource(R.drawable.imb_nmbr_07);
                englishNumberImage.setImageResource(R.drawable.number_carton_7);
                soundPool.pause(streamId7);
                streamId7 = soundPool.play(numberSound7, 15, 15, 1, 0, 1f);
                soundPool.pause(streamId1);
                soundPool.pause(streamId2);
                soundPool.pause(streamId3);
                soundPool.pause(streamId4);
                soundPool.pause(streamId5);
                soundPool.pause(streamId6);
                soundPool.pause(streamId8);
                soundPool.pause(streamId9);
                break;
            case R.id.but_8:
                numberButton8.startAnimation(pressAnimation);
                numberButton8.startAnimation(buttonAnimation8);
                arabicNumberImage.setImageResource(R.drawable.imb_nmbr_08);
                englishNumberImage.setImageResource(R.drawable.number_carton_8);
                soundPool.pause(streamId8);
                streamId8 = soundPool.play(numberSound8, 15, 15, 1, 0, 1f);
                soundPool.pause(streamId1);
                soundPool.pause(streamId2);
                soundPool.pause(streamId3);
                soundPool.pause(streamId4);
                soundPool.pause(streamId5);
                soundPool.pause(streamId6);
                soundPool.pause(streamId7);
                soundPool.pause(streamId9);
                break;

            case R.id.but_9:
                numberButton9.startAnimation(pressAnimation);
                numberButton9.startAnimation(buttonAnimation9);
                arabicNumberImage.setImageResource(R.drawable.imb_nmbr_09);
                englishNumberImage.setImageResource(R.drawable.number_carton_9);
                soundPool.pause(streamId9);
                streamId9 = soundPool.play(numberSound9, 15, 15, 1, 0, 1f);
                soundPool.pause(streamId1);
                soundPool.pause(streamId2);
                soundPool.pause(streamId3);
                soundPool.pause(streamId4);
                soundPool.pause(streamId5);
                soundPool.pause(streamId6);
                soundPool.pause(streamId7);
                soundPool.pause(streamId8);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_activity);

        // Prepare an interstitial ad
        interstitialAd = new InterstitialAd(Phone_Activity.this);
        // Insert the Ad Unit ID
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        // Loading runs asynchronously; isLoaded stays false until the request completes, so early
        // language taps show no ad.
        interstitialAd.loadAd(new AdRequest.Builder().build());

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
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
            }
        });

        arabicNumberImage = (ImageView) findViewById(R.id.imb_nmbr_arabic);
        englishNumberImage = (ImageView) findViewById(R.id.imb_nmbr_english);
        closeLayout = (RelativeLayout) findViewById(R.id.close);
        audioLayout = (RelativeLayout) findViewById(R.id.audio);
        audioImage = (ImageView) findViewById(R.id.img_audio);

//************************** Apply Event To Number Button **********************************/

        numberButton1 = (Button) findViewById(R.id.but_1);
        numberButton2 = (Button) findViewById(R.id.but_2);
        numberButton3 = (Button) findViewById(R.id.but_3);
        numberButton4 = (Button) findViewById(R.id.but_4);
        numberButton5 = (Button) findViewById(R.id.but_5);
        numberButton6 = (Button) findViewById(R.id.but_6);
        numberButton7 = (Button) findViewById(R.id.but_7);
        numberButton8 = (Button) findViewById(R.id.but_8);
        numberButton9 = (Button) findViewById(R.id.but_9);


        arabicScreen = (RelativeLayout) findViewById(R.id.Screen_Arabic);
        englishScreen = (RelativeLayout) findViewById(R.id.Screen_English);
        languageButton = (ImageView) findViewById(R.id.But_English_Arabic);


        // All nine buttons route to this activity's onClick, which branches on the view ID.
        numberButton1.setOnClickListener(this);
        numberButton2.setOnClickListener(this);
        numberButton3.setOnClickListener(this);
        numberButton4.setOnClickListener(this);
        numberButton5.setOnClickListener(this);
        numberButton6.setOnClickListener(this);
        numberButton7.setOnClickListener(this);
        numberButton8.setOnClickListener(this);
        numberButton9.setOnClickListener(this);

        /*************************************** Language Button ***************************************/

        SharedPreferences prefs = getApplicationContext().getSharedPreferences("myPref", Context.MODE_PRIVATE);
        // The language choice lives under the key "isDark" in "myPref"; a missing key gives false,
        // the English screen. It is read on each creation, so the choice survives restarts.
        arabicMode = prefs.getBoolean("isDark", false);

        // The icon shows the language the user can switch to: on the Arabic screen it shows the
        // English icon, and the reverse.
        if (arabicMode) {
            arabicScreen.setVisibility(View.VISIBLE);
            englishScreen.setVisibility(View.GONE);
            languageButton.setImageDrawable(getResources().getDrawable(R.drawable.icon_english));
        } else {
            englishScreen.setVisibility(View.VISIBLE);
            arabicScreen.setVisibility(View.GONE);
            languageButton.setImageDrawable(getResources().getDrawable(R.drawable.icon_arabic));
        }
        languageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Show the ad if it's ready
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
                // Flips the mode and applies the same branch as at startup. For example, a saved
                // false becomes true on the first tap, which shows the Arabic screen and switches
                // the icon to English.
                arabicMode = !arabicMode;
                if (arabicMode) {
                    arabicScreen.setVisibility(View.VISIBLE);
                    englishScreen.setVisibility(View.GONE);
                    languageButton.setImageDrawable(getResources().getDrawable(R.drawable.icon_english));
                } else {
                    englishScreen.setVisibility(View.VISIBLE);
                    arabicScreen.setVisibility(View.GONE);
                    languageButton.setImageDrawable(getResources().getDrawable(R.drawable.icon_arabic));
                }
                SharedPreferences prefs = getApplicationContext().getSharedPreferences("myPref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("isDark", arabicMode);
                // commit writes synchronously and returns only when done, so the next onCreate
                // reads the value just stored.
                editor.commit();
            }
        });

//********************************** Turn On And Turn Off Music **********************************//

        try {
            // create() returns null if the resource fails to load, and the null then throws inside
            // this try, where it is only logged. In that case the toggle below turns music on.
            backgroundMusic = MediaPlayer.create(getApplicationContext(), R.raw.mp_home);
            backgroundMusic.start();
            backgroundMusic.setLooping(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The icon starts as "on" whether or not the player above started.
        audioImage.setBackgroundResource(R.drawable.icon_sound_on);
        audioLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound(Phone_Activity.this);
                // The "on" branch stops and releases the playing player, then keeps a fresh player
                // that has not started. It is non-null but not playing, so the next tap takes the
                // else branch, which releases that spare player and starts a new one.
                if (backgroundMusic != null && backgroundMusic.isPlaying()) {
                    audioImage.setBackgroundResource(R.drawable.icon_sount_off);
                    try {
                        backgroundMusic.stop();
                        backgroundMusic.release();
                        backgroundMusic = MediaPlayer.create(getApplicationContext(), R.raw.mp_home);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    audioImage.setBackgroundResource(R.drawable.icon_sound_on);
                    try {
                        // The player already held there is released before it is replaced.
                        if (backgroundMusic != null) {
                            backgroundMusic.release();
                        }
                        backgroundMusic = MediaPlayer.create(getApplicationContext(), R.raw.mp_home);
                        backgroundMusic.start();
                        backgroundMusic.setLooping(true);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });


        // finish only schedules the teardown, so the music is stopped here at once. Because the
        // field is set to null, onDestroy later skips a second release.
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound(Phone_Activity.this);
                finish();

                if (backgroundMusic != null) {
                    backgroundMusic.stop();
                    backgroundMusic.release();
                    backgroundMusic = null;
                }
            }
        });

/********************************** Sound Number **********************************/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            soundPool = new SoundPool.Builder().setMaxStreams(5).build();
        } else {
            soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        }
        // load runs asynchronously and returns a sample ID at once; a number tapped before its
        // sample is ready plays nothing.
        numberSound1 = soundPool.load(this, R.raw.number_1, 1);
        numberSound2 = soundPool.load(this, R.raw.number_2, 1);
        numberSound3 = soundPool.load(this, R.raw.number_3, 1);
        numberSound4 = soundPool.load(this, R.raw.number_4, 1);
        numberSound5 = soundPool.load(this, R.raw.number_5, 1);
        numberSound6 = soundPool.load(this, R.raw.number_6, 1);
        numberSound7 = soundPool.load(this, R.raw.number_7, 1);
        numberSound8 = soundPool.load(this, R.raw.number_8, 1);
        numberSound9 = soundPool.load(this, R.raw.number_9, 1);

        //************************** Animation Button when click **********************************//

        buttonAnimation1 = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.anin_cartoon_top);
        buttonAnimation2 = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.anin_cartoon_top);
        buttonAnimation3 = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.anin_cartoon_top);
        buttonAnimation4 = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.anin_cartoon_top);
        buttonAnimation5 = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.anin_cartoon_top);
        buttonAnimation6 = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.anin_cartoon_top);
        buttonAnimation7 = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.anin_cartoon_top);
        buttonAnimation8 = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.anin_cartoon_top);
        buttonAnimation9 = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.anin_cartoon_top);

    }
}
