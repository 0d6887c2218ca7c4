/*
 * Runs a landscape, full-screen toy piano with eight white keys, five black keys, three looping
 * background tunes and a close button, and offers an interstitial ad when a tune button is tapped.
 * onCreate does all the wiring: it binds the views, loads every key sound into one SoundPool, and
 * gives each key a touch listener that plays on ACTION_DOWN and, on ACTION_UP, posts a delayed
 * HideViewsRunnable through scheduleHide. Tunes go through the single musicPlayer field, and each
 * tune button calls stopMusic before creating a player, so at most one tune player is held at a
 * time. The SoundPool and the click player live until onDestroy releases them.
 */
package com.valsavan.taelimalhuruf;

import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.ui.listeners.HideViewsRunnable;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Activity whose public fields hold every view and sound handle that the listeners in onCreate and
 * the static helpers read; onCreate fills them and they stay set for the screen's life, except
 * musicPlayer and clickPlayer, which come and go.
 */
public class Piano_Activity extends AppCompatActivity {

    /**
     * Player for the looping tune, null whenever no tune is playing; tune buttons create it, and
     * stopMusic stops, releases and clears it.
     */
    public MediaPlayer musicPlayer;

    public Button blackKey5;

    /**
     * Created lazily on the first tap of the close layout and reused on later taps; onDestroy
     * releases and clears it.
     */
    public MediaPlayer clickPlayer;
    /**
     * The three Lottie views that showAnimations makes visible on any key press; the delayed
     * HideViewsRunnable is handed the whole activity that holds them.
     */
    public LottieAnimationView animationView, animationView1, animationView2;

    /**
     * One pool for all thirteen key sounds, built in onCreate with room for five streams and
     * released in onDestroy.
     */
    public SoundPool soundPool;
    /**
     * Sound IDs returned by SoundPool.load, one per key, in the same order as the keys; play and
     * pause are given these IDs, and none of them refers to anything after soundPool.release.
     */
    public int soundDo, soundRe, soundMi, soundFa, soundSo, soundLa, soundTi, soundDoHigh, soundBlackKey1, soundBlackKey2, soundBlackKey3, soundBlackKey4, soundBlackKey5;
    /**
     * Eight white keys, four of the five black keys (blackKey5 is declared above), three tune
     * buttons and a stop button, all bound from the layout in onCreate.
     */
    public Button doButton, reButton, miButton, faButton, soButton, laButton, tiButton, doHighButton, blackKey1, blackKey2, blackKey3, blackKey4, musicButton1, musicButton2, musicButton3, musicStopButton;
    /**
     * Shows the solfège name of the last white key touched; black keys never change it.
     */
    public TextView screenText;

    /**
     * Tapping it plays the click sound, stops the tune and finishes the activity.
     */
    public RelativeLayout closeLayout;

    // The AdMob interstitial instance
    public InterstitialAd interstitialAd;

    // Back pressed -----------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public void onBackPressed() {
        // Back leaves the screen, and the music is stopped afterwards.
        super.onBackPressed();
        stopMusic();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // However the screen goes, back included, its music and sounds end with it.
        stopMusic();
        // The pool is released without a null check, relying on onCreate having built it; after
        // this the sound IDs in the fields no longer refer to loaded samples.
        soundPool.release();
        // clickPlayer exists only if the close layout was tapped, hence the null check before
        // releasing it.
        if (clickPlayer != null) {
            clickPlayer.release();
            clickPlayer = null;
        }
    }

    // stop Music -------------------------------------------------------------------------------------------------------------------------------------------
    public final void stopMusic() {
        // A new Handler binds to the calling thread's Looper, the main thread here since every
        // caller is a lifecycle or UI callback; the runnable runs 5000 ms later, and one is posted
        // on every call, even when no tune was playing.
        new Handler().postDelayed(new HideViewsRunnable(this), 5000);
        // Stop, then release, then null: clearing the field lets later calls, such as the one in
        // onDestroy after a close tap, skip the player entirely.
        if (musicPlayer != null){
            musicPlayer.stop();
            musicPlayer.release();
            musicPlayer = null;
        }
    }

    // Animations View -------------------------------------------------------------------------------------------------------------------------------------
    public static void showAnimations(Piano_Activity activity) {
        // Static and given the activity, so key listeners call it with Piano_Activity.this; it
        // only sets visibility, and every key press makes all three views visible again.
        activity.animationView.setVisibility(View.VISIBLE);
        activity.animationView1.setVisibility(View.VISIBLE);
        activity.animationView2.setVisibility(View.VISIBLE);
    }

    // Hide Animation after 5 seconds -----------------------------------------------------------------------------------------------------------------------
    public static void scheduleHide(final Piano_Activity activity) {
        // Each key release posts its own runnable and earlier ones are not cancelled, so after
        // three quick taps three runnables are pending, each firing 5000 ms after its own release.
        new Handler().postDelayed(new HideViewsRunnable(activity), 5000);
    }


    // Activity Piano Start ---------------------------------------------------------------------------------------------------------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.piano_activity);




        // inisialisation Ads Interstisial  ---------------------------------------------------------------------------------------------------------------
        interstitialAd = new InterstitialAd(this);
        // The ad unit ID must be set before loadAd; loading then goes on in the background, which
        // is why the tune buttons check isLoaded instead of assuming an ad is ready.
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(new AdRequest.Builder().build());


        // full screen without Bottom Toolbar --------------------------------------------------------------------------------------------------------------
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // LAYOUT_STABLE, LAYOUT_HIDE_NAVIGATION and LAYOUT_FULLSCREEN lay the content out as if
        // the bars were hidden, so it doesn't shift when they come and go; HIDE_NAVIGATION hides
        // the navigation bar and IMMERSIVE_STICKY lets a swipe show the bars only for a moment.
        final int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                          | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                          | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                          | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                          | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        // IMMERSIVE_STICKY first exists in API 19, so older devices keep their normal bars and get
        // no listener.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(flags);
            // Held in a final local so the anonymous listener can call it.
            final View decorView = getWindow().getDecorView();
            decorView
                    .setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                        @Override
                        public void onSystemUiVisibilityChange(int visibility) {
                            // The flags set above leave out SYSTEM_UI_FLAG_FULLSCREEN, so unless
                            // something else sets that bit it reads zero here, and the same flags
                            // are applied again after each visibility change, hiding the
                            // navigation bar once more.
                            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                                decorView.setSystemUiVisibility(flags);
                            }
                        }
                    });
        }


        // integration of button -----------------------------------------------------------------------------------------------------------------------------
        doButton = (Button) findViewById(R.id.b_biano_1);
        // Each cast assumes the view's class in the layout; a view of another class at one of
        // these IDs throws ClassCastException here, ending onCreate.
        reButton = (Button) findViewById(R.id.b_biano_2);
        miButton = (Button) findViewById(R.id.b_biano_3);
        faButton = (Button) findViewById(R.id.b_biano_4);
        soButton = (Button) findViewById(R.id.b_biano_5);
        laButton = (Button) findViewById(R.id.b_biano_6);
        tiButton = (Button) findViewById(R.id.b_biano_7);
        doHighButton = (Button) findViewById(R.id.b_biano_8);
        screenText = (TextView)findViewById(R.id.text_screen);
        closeLayout = (RelativeLayout) findViewById(R.id.close);

        blackKey1 = (Button) findViewById(R.id.b_biano_black_1);
        blackKey2 = (Button) findViewById(R.id.b_biano_black_2);
        blackKey3 = (Button) findViewById(R.id.b_biano_black_3);
        blackKey4 = (Button) findViewById(R.id.b_biano_black_4);
        blackKey5 = (Button) findViewById(R.id.b_biano_black_5);

        musicButton1 = (Button) findViewById(R.id.music_1);
        musicButton2 = (Button) findViewById(R.id.music_2);
        musicButton3 = (Button) findViewById(R.id.music_3);
        musicStopButton = (Button) findViewById(R.id.music_stop);

        // All three must resolve to views, since showAnimations dereferences them on every key
        // press.
        animationView = (LottieAnimationView) findViewById(R.id.animation_view);
        animationView1 = (LottieAnimationView) findViewById(R.id.animation_view1);
        animationView2 = (LottieAnimationView) findViewById(R.id.animation_view2);



        // OnClickListener Close Piano --------------------------------------------------------------------------------------------------------------------------
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The blink is loaded from R.anim.image_click on each tap; every button in this
                // screen uses the same animation.
                final Animation blink = AnimationUtils.loadAnimation(Piano_Activity.this, R.anim.image_click);
                closeLayout.startAnimation(blink);


                // Any exception while creating or starting the click sound is printed and
                // swallowed, so closing goes on; MediaPlayer.create returns null when it cannot
                // build a player, and start() on that null is one such exception.
                try {
                    // Built once with the application context and kept, so repeated taps reuse one
                    // player.
                    if (clickPlayer == null) {
                        clickPlayer = MediaPlayer.create(getApplicationContext(), R.raw.mp_onclick);
                    }
                    // The click sound is started just before finish(), and onDestroy releases
                    // it.
                    clickPlayer.start();
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Stopping here and again in onDestroy costs little: this call nulls musicPlayer,
                // so the later one only posts another delayed runnable.
                stopMusic();
                // finish() leads to onDestroy, where the pool and the click player are released.
                finish();
            }
        });

        // Piano sounds loading -----------------------------------------------------------------------------------------------------------------------------
        // API 21 added SoundPool.Builder; older devices fall back to the constructor, which takes
        // the stream count, the music stream type and a quality value. Both paths cap playback at
        // five streams playing at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            soundPool = new SoundPool.Builder().setMaxStreams(5).build();
        }else{
            soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC,0 );
        }
        // load returns an ID at once while decoding goes on in the background, so a key touched
        // before its sample is ready may sound nothing; the last argument is the load priority, 1
        // for every sound.
        soundDo = soundPool.load(this, R.raw.biano_1,1);
        soundRe = soundPool.load(this, R.raw.biano_2,1);
        soundMi = soundPool.load(this, R.raw.biano_3,1);
        soundFa = soundPool.load(this, R.raw.biano_4,1);
        soundSo = soundPool.load(this, R.raw.biano_5,1);
        soundLa = soundPool.load(this, R.raw.biano_6,1);
        soundTi = soundPool.load(this, R.raw.biano_7,1);
        soundDoHigh = soundPool.load(this, R.raw.biano_8,1);

        soundBlackKey1 = soundPool.load(this, R.raw.biano_black_1,1);
        soundBlackKey2 = soundPool.load(this, R.raw.biano_black_2,1);
        soundBlackKey3 = soundPool.load(this, R.raw.biano_black_3,1);
        soundBlackKey4 = soundPool.load(this, R.raw.biano_black_4,1);
        soundBlackKey5 = soundPool.load(this, R.raw.biano_black_5,1);

        // Every key gets a listener of this shape, differing only in its button, sound ID,
        // drawables and label: ACTION_DOWN shows the animations, marks the key pressed and plays
        // its sound; ACTION_UP schedules the delayed runnable and restores the key.
        doButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getAction() is compared as is; any other action, such as ACTION_MOVE, matches no
                // case and changes nothing.
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        showAnimations(Piano_Activity.this);
                        // API 23 and up only: below it, a press changes neither the key's
                        // background nor the text, and only the sound and animations respond.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            doButton.setBackgroundResource(R.drawable.but_biano_2);
                            // The label is set on press and set again on release, so it keeps
                            // showing DO after the finger lifts.
                            screenText.setText("DO");
                        }
                        // Arguments are the sound ID, left and right volume, priority 1, loop 0 so
                        // the note plays once, and rate 1 for normal pitch; the returned stream ID
                        // is not kept. With five notes already sounding, SoundPool drops one
                        // stream to make room for this one.
                        soundPool.play(soundDo,15,15,1,0,1);
                        break;
                    case MotionEvent.ACTION_UP:
                        // Scheduling comes first on release; with no cancel, every release adds
                        // one more pending runnable.
                        scheduleHide(Piano_Activity.this);
                        soundPool.pause(soundDo);
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                            // Back to the unpressed drawable; the label is rewritten with the same
                            // value it already had.
                            doButton.setBackgroundResource(R.drawable.but_biano);
                            screenText.setText("DO");
                        }
                        break;
                }
                // Returning true consumes every event, so this view keeps receiving the rest of
                // the gesture and the button's own touch handling, such as click and pressed
                // state, never runs.
                return true;
            }
        });

        // Same pattern as the DO key, with soundRe and the label RE.
        reButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        showAnimations(Piano_Activity.this);
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            reButton.setBackgroundResource(R.drawable.but_biano_2);
                            screenText.setText("RE");
                        }
                        soundPool.play(soundRe,15,15,1,0,1);
                        break;
                    case MotionEvent.ACTION_UP:
                        scheduleHide(Piano_Activity.this);
                        soundPool.pause(soundRe);
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                            reButton.setBackgroundResource(R.drawable.but_biano);
                            screenText.setText("RE");
                        }
                        break;
                }
                return true;
            }
        });

        // Same pattern, with soundMi and the label MI.
        miButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        showAnimations(Piano_Activity.this);
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            miButton.setBackgroundResource(R.drawable.but_biano_2);
                            screenText.setText("MI");
                        }
                        soundPool.play(soundMi,15,15,1,0,1);
                        break;
                    case MotionEvent.ACTION_UP:
                        scheduleHide(Piano_Activity.this);
                        soundPool.pause(soundMi);
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                            miButton.setBackgroundResource(R.drawable.but_biano);
                            screenText.setText("MI");
                        }
                        break;
                }
                return true;
            }
        });

        // Same pattern, with soundFa and the label FA.
        faButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        showAnimations(Piano_Activity.this);
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            faButton.setBackgroundResource(R.drawable.but_biano_2);
                            screenText.setText("FA");
                        }
                        soundPool.play(soundFa,15,15,1,0,1);
                        break;
                    case MotionEvent.ACTION_UP:
                        scheduleHide(Piano_Activity.this);
                        soundPool.pause(soundFa);
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                            faButton.setBackgroundResource(R.drawable.but_biano);
                            screenText.setText("FA");
                        }
                        break;
                }
                return true;
            }
        });

        // Same pattern, with soundSo and the label SO.
        soButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        showAnimations(Piano_Activity.this);
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            soButton.setBackgroundResource(R.drawable.but_biano_2);
                            screenText.setText("SO");
                        }
                        soundPool.play(soundSo,15,15,1,0,1);
                        break;
                    case MotionEvent.ACTION_UP:
                        scheduleHide(Piano_Activity.this);
                        soundPool.pause(soundSo);
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                            soButton.setBackgroundResource(R.drawable.but_biano);
                            screenText.setText("SO");
                        }
                        break;
                }
                return true;
            }
        });

        // Same pattern, with soundLa and the label LA.
        laButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        showAnimations(Piano_Activity.this);
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            laButton.setBackgroundResource(R.drawable.but_biano_2);
                            screenText.setText("LA");
                        }
                        soundPool.play(soundLa,15,15,1,0,1);
                        break;
                    case MotionEvent.ACTION_UP:
                        scheduleHide(Piano_Activity.this);
                        soundPool.pause(soundLa);
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                            laButton.setBackgroundResource(R.drawable.but_biano);
                            screenText.setText("LA");
                        }
                        break;
                }
                return true;
            }
        });

        // Same pattern, with soundTi and the label TI.
        tiButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        showAnimations(Piano_Activity.this);
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            tiButton.setBackgroundResource(R.drawable.but_biano_2);
                            screenText.setText("TI");
                        }
                        soundPool.play(soundTi,15,15,1,0,1);
                        break;
                    case MotionEvent.ACTION_UP:
                        scheduleHide(Piano_Activity.this);
                        soundPool.pause(soundTi);
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                            tiButton.setBackgroundResource(R.drawable.but_biano);
                            screenText.setText("TI");
                        }
                        break;
                }
                return true;
            }
        });

        // The high DO key shows the same label DO as the first key, so only its sound,
        // soundDoHigh, tells the two apart.
        doHighButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        showAnimations(Piano_Activity.this);
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            doHighButton.setBackgroundResource(R.drawable.but_biano_2);
                            screenText.setText("DO");
                        }
                        soundPool.play(soundDoHigh,15,15,1,0,1);
                        break;
                    case MotionEvent.ACTION_UP:
                        scheduleHide(Piano_Activity.this);
                        soundPool.pause(soundDoHigh);
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                            doHighButton.setBackgroundResource(R.drawable.but_biano);
                            screenText.setText("DO");
                        }
                        break;
                }
                return true;
            }
        });

        // Black keys swap only between the black drawables and never touch screenText, which keeps
        // the last white key's name; otherwise they follow the white-key pattern.
        blackKey1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        showAnimations(Piano_Activity.this);
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            blackKey1.setBackgroundResource(R.drawable.but_biano_black_2);
                        }
                        soundPool.play(soundBlackKey1,15,15,1,0,1);
                        break;
                    case MotionEvent.ACTION_UP:
                        scheduleHide(Piano_Activity.this);
                        soundPool.pause(soundBlackKey1);
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                            blackKey1.setBackgroundResource(R.drawable.but_biano_black);
                        }
                        break;
                }
                return true;
            }
        });

        // Same as blackKey1, with soundBlackKey2.
        blackKey2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        showAnimations(Piano_Activity.this);
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            blackKey2.setBackgroundResource(R.drawable.but_biano_black_2);
                        }
                        soundPool.play(soundBlackKey2,15,15,1,0,1);
                        break;
                    case MotionEvent.ACTION_UP:
                        scheduleHide(Piano_Activity.this);
                        soundPool.pause(soundBlackKey2);
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                            blackKey2.setBackgroundResource(R.drawable.but_biano_black);
                        }
                        break;
                }
                return true;
            }
        });

        // Same as blackKey1, with soundBlackKey3.
        blackKey3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        showAnimations(Piano_Activity.this);
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            blackKey3.setBackgroundResource(R.drawable.but_biano_black_2);
                        }
                        soundPool.play(soundBlackKey3,15,15,1,0,1);
                        break;
                    case MotionEvent.ACTION_UP:
                        scheduleHide(Piano_Activity.this);
                        soundPool.pause(soundBlackKey3);
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                            blackKey3.setBackgroundResource(R.drawable.but_biano_black);
                        }
                        break;
                }
                return true;
            }
        });

        // Same as blackKey1, with soundBlackKey4.
        blackKey4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        showAnimations(Piano_Activity.this);
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            blackKey4.setBackgroundResource(R.drawable.but_biano_black_2);
                        }
                        soundPool.play(soundBlackKey4,15,15,1,0,1);
                        break;
                    case MotionEvent.ACTION_UP:
                        scheduleHide(Piano_Activity.this);
                        soundPool.pause(soundBlackKey4);
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                            blackKey4.setBackgroundResource(R.drawable.but_biano_black);
                        }
                        break;
                }
                return true;
            }
        });

        // blackKey5 is the separately declared field, wired exactly like the other four black keys
        // with soundBlackKey5.
        blackKey5.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        showAnimations(Piano_Activity.this);
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            blackKey5.setBackgroundResource(R.drawable.but_biano_black_2);
                        }
                        soundPool.play(soundBlackKey5,15,15,1,0,1);
                        break;
                    case MotionEvent.ACTION_UP:
                        scheduleHide(Piano_Activity.this);
                        soundPool.pause(soundBlackKey5);
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                            blackKey5.setBackgroundResource(R.drawable.but_biano_black);
                        }
                        break;
                }
                return true;
            }
        });


        // Each tune is opened once here and let go at once; the tune buttons make their own player.
        MediaPlayer.create(Piano_Activity.this, R.raw.music_biano_1).release();
        MediaPlayer.create(Piano_Activity.this, R.raw.music_biano_2).release();
        MediaPlayer.create(Piano_Activity.this, R.raw.music_biano_3).release();

        // OnClickListener music piano --------------------------------------------------------------------------------------------------------------------------
        musicButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // show() is called only once loading has finished; otherwise the tune starts with
                // no ad and no wait.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
                final Animation blink = AnimationUtils.loadAnimation(Piano_Activity.this, R.anim.image_click);
                musicButton1.startAnimation(blink);
                        // Releases any tune already playing before the new player replaces the
                        // field, so switching tunes never leaves two players held; this call also
                        // posts a delayed runnable.
                        stopMusic();
                        // Built with the application context rather than the activity.
                        musicPlayer = MediaPlayer.create(getApplicationContext(), R.raw.music_biano_1);
                        musicPlayer.start();
                        // Looping is set just after start and holds until stopMusic stops and
                        // releases the player.
                        musicPlayer.setLooping(true);
                        // Exactly one tune button shows the on drawable, this one, while the other
                        // two are set off.
                        musicButton1.setBackgroundResource(R.drawable.but_piano_music_on);
                        musicButton2.setBackgroundResource(R.drawable.but_piano_music_of);
                        musicButton3.setBackgroundResource(R.drawable.but_piano_music_of);
            }
        });

        // Same as the first tune button, with music_biano_2 and the second button marked on.
        musicButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
                final Animation blink = AnimationUtils.loadAnimation(Piano_Activity.this, R.anim.image_click);
                musicButton2.startAnimation(blink);
                        stopMusic();
                        musicPlayer = MediaPlayer.create(getApplicationContext(), R.raw.music_biano_2);
                        musicPlayer.start();
                        musicPlayer.setLooping(true);
                        musicButton2.setBackgroundResource(R.drawable.but_piano_music_on);
                        musicButton1.setBackgroundResource(R.drawable.but_piano_music_of);
                        musicButton3.setBackgroundResource(R.drawable.but_piano_music_of);
            }
        });

        // Same again for the third tune; here the off drawables are set before the on one, which
        // gives the same end state.
        musicButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
                final Animation blink = AnimationUtils.loadAnimation(Piano_Activity.this, R.anim.image_click);
                musicButton3.startAnimation(blink);
                        stopMusic();
                        musicPlayer = MediaPlayer.create(getApplicationContext(), R.raw.music_biano_3);
                        musicPlayer.start();
                        musicPlayer.setLooping(true);
                        musicButton1.setBackgroundResource(R.drawable.but_piano_music_of);
                        musicButton2.setBackgroundResource(R.drawable.but_piano_music_of);
                        musicButton3.setBackgroundResource(R.drawable.but_piano_music_on);
            }
        });

        // Stops the tune without offering an ad; afterwards all three tune buttons show off and
        // musicPlayer is null, so a second tap only posts another delayed runnable.
        musicStopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Animation blink = AnimationUtils.loadAnimation(Piano_Activity.this, R.anim.image_click);
                musicStopButton.startAnimation(blink);
                        stopMusic();
                        musicButton1.setBackgroundResource(R.drawable.but_piano_music_of);
                        musicButton2.setBackgroundResource(R.drawable.but_piano_music_of);
                        musicButton3.setBackgroundResource(R.drawable.but_piano_music_of);
            }
        });
    }
}
