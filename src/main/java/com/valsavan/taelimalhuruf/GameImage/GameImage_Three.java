/*
 * Runs a two-player memory game over 32 image cards, shown in landscape and full screen, with
 * looping background music and a click sound on each tap. onCreate shuffles the 32 pair values,
 * links each card view to an array index through its tag, and sends every card tap through
 * playClickSound and then flipCard. flipCard keeps a two-step pick in the activity's public
 * fields: the first tap records one card's folded value and index, and the second records the
 * other card, locks every card and posts GameRefreshTask with the activity one second later.
 * ThreeCardFlipListener receives the activity, index and view for each flip animation. The exit
 * and restart buttons and onDestroy stop and release the media players.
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.valsavan.taelimalhuruf.R;
import app.game.image.ThreeCardFlipListener;
import app.game.image.GameRefreshTask;

import java.util.Arrays;
import java.util.Collections;

/**
 * The static helpers take the activity as a parameter and read and write its public fields. The
 * same activity object is handed to ThreeCardFlipListener and GameRefreshTask.
 */
public class GameImage_Three extends AppCompatActivity {
    /**
     * These are the 32 card views, tv_11 to tv_42 in the layout. cardImageN gets the tag for index
     * N minus 11, so cardImage11 is index 0 and cardImage42 is index 31.
     */
    public ImageView cardImage11, cardImage12, cardImage13, cardImage14, cardImage15, cardImage16,
            cardImage17, cardImage18, cardImage19, cardImage20, cardImage21, cardImage22, cardImage23,
            cardImage24, cardImage25, cardImage26, cardImage27, cardImage28, cardImage29, cardImage30,
            cardImage31, cardImage32, cardImage33, cardImage34, cardImage35, cardImage36, cardImage37,
            cardImage38, cardImage39, cardImage40, cardImage41, cardImage42;
    public TextView playerOneLabel, playerTwoLabel;
    public Button exitButton, restButton;
    /**
     * These are the cardValues indices of the two cards picked in the current turn. flipCard
     * writes the first at step 1 and the second at step 2.
     */
    public int firstCardIndex, secondCardIndex;
    /**
     * Sixteen pairs: a 1xx value and the 2xx value with the same last two digits form a pair, e.g.
     * 105 and 205. onCreate shuffles the array in place, so a card's index says nothing about its
     * pair.
     */
    public Integer[] cardValues = new Integer[]{101, 102, 103, 104, 105, 106, 107, 108, 109, 110,
            111, 112, 113, 114, 115, 116, 201, 202, 203, 204, 205, 206, 207, 208, 209, 210, 211, 212,
            213, 214, 215, 216};
    /**
     * These hold the picked cards' values after 2xx is folded onto 1xx, so the two halves of a
     * pair compare equal: picks of 207 and 107 both end up as 107.
     */
    public int firstCardValue;
    public int secondCardValue;
    /**
     * A value of 1 means the next tap is the first card of a turn, and 2 means it is the second.
     * flipCard only ever writes these two values.
     */
    public int flipStep = 1;
    /**
     * These start at 1, 0 and 0, and no method in this class changes them.
     */
    public int playerTurn = 1;
    public int player1Score = 0;
    public int player2Score = 0;
    /**
     * onCreate gives firstAnimalResN and secondAnimalResN the same drawable for every N from 1 to
     * 16.
     */
    public int firstAnimalRes1, secondAnimalRes1;
    public int firstAnimalRes2, secondAnimalRes2;
    public int firstAnimalRes3, secondAnimalRes3;
    public int firstAnimalRes4, secondAnimalRes4;
    public int firstAnimalRes5, secondAnimalRes5;
    public int firstAnimalRes6, secondAnimalRes6;
    public int firstAnimalRes7, secondAnimalRes7;
    public int firstAnimalRes8, secondAnimalRes8;
    public int firstAnimalRes9, secondAnimalRes9;
    public int firstAnimalRes10, secondAnimalRes10;
    public int firstAnimalRes11, secondAnimalRes11;
    public int firstAnimalRes12, secondAnimalRes12;
    public int firstAnimalRes13, secondAnimalRes13;
    public int firstAnimalRes14, secondAnimalRes14;
    public int firstAnimalRes15, secondAnimalRes15;
    public int firstAnimalRes16, secondAnimalRes16;
    /**
     * The music player is created in onCreate. It is set to null once a button or onDestroy has
     * stopped and released it, so the later null checks never release it twice.
     */
    public MediaPlayer homeMusicPlayer;
    /**
     * Only the most recent click player is kept, because playClickSound replaces it on every tap.
     */
    public MediaPlayer clickSoundPlayer;
    public Dialog resultDialog;
    /**
     * An ad load request is sent as soon as the screen is created, before any view is looked up.
     */
    public InterstitialAd interstitialAd;

    /**
     * The method is static and takes the activity, so the anonymous click handlers can pass
     * GameImage_Three.this. Any exception, such as one from a sound that could not be created, is
     * printed, and that tap then plays nothing.
     */
    public static void playClickSound(GameImage_Three activity) {
        try {
            // A new player is created on every call, and the previous one is let go.
            if (activity.clickSoundPlayer != null) {
                // Release stops the previous tap's sound even if it is still playing, so quick
                // taps cut each other off instead of piling up players.
                activity.clickSoundPlayer.release();
            }
            activity.clickSoundPlayer = MediaPlayer.create(activity.getApplicationContext(), R.raw.mp_onclick);
            activity.clickSoundPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the flip animation for a tapped card and advances the two-step pick. cardNumber is
     * the card's tag parsed to an int, from 0 to 31, and is used directly as the cardValues index.
     * The view passed in must be the card that owns that tag, because the listener and the disable
     * calls act on it.
     */
    public static void flipCard(GameImage_Three activity, ImageView card, int cardNumber) {
        // The rotation is reset first so that every tap animates the full turn from 0 to 90
        // degrees, even if an earlier animation left the view turned.
        card.setRotationY(0.0F);
        // Only the quarter turn to edge-on is animated here. The listener gets this animation's
        // callbacks together with the activity, the index and the view.
        card.animate().rotationY(90.0F).setListener(new ThreeCardFlipListener(activity, cardNumber, card));
        if (activity.flipStep == 1) {
            // This is the first pick of a turn. For example, index 4 holding 213 gives
            // firstCardValue 113 after the fold below.
            activity.firstCardValue = activity.cardValues[cardNumber];
            // Values above 200 are the second copy of a pair; map them onto the first copy's value
            if (activity.firstCardValue > 200) {
                activity.firstCardValue -= 100;
            }
            // The step moves to 2 here, so the next call takes the second branch.
            activity.flipStep = 2;
            activity.firstCardIndex = cardNumber;
            // Disabling the first card stops another tap on it from being read as the second pick,
            // which would pair the card with itself.
            card.setEnabled(false);
        } else if (activity.flipStep == 2) {
            // This is the second pick, folded the same way, so 213 and 113 both become 113 and the
            // two values can be compared directly.
            activity.secondCardValue = activity.cardValues[cardNumber];
            if (activity.secondCardValue > 200) {
                activity.secondCardValue -= 100;
            }
            // flipStep goes back to 1, which ends the turn for this method. The disabled cards
            // keep further taps out, and nothing in this method enables them again.
            activity.flipStep = 1;
            activity.secondCardIndex = cardNumber;
            // Block all cards until the pair has been evaluated
            activity.cardImage11.setEnabled(false);
            activity.cardImage12.setEnabled(false);
            activity.cardImage13.setEnabled(false);
            activity.cardImage14.setEnabled(false);
            activity.cardImage15.setEnabled(false);
            activity.cardImage16.setEnabled(false);
            activity.cardImage17.setEnabled(false);
            activity.cardImage18.setEnabled(false);
            activity.cardImage19.setEnabled(false);
            activity.cardImage20.setEnabled(false);
            activity.cardImage21.setEnabled(false);
            activity.cardImage22.setEnabled(false);
            activity.cardImage23.setEnabled(false);
            activity.cardImage24.setEnabled(false);
            activity.cardImage25.setEnabled(false);
            activity.cardImage26.setEnabled(false);
            activity.cardImage27.setEnabled(false);
            activity.cardImage28.setEnabled(false);
            activity.cardImage29.setEnabled(false);
            activity.cardImage30.setEnabled(false);
            activity.cardImage31.setEnabled(false);
            activity.cardImage32.setEnabled(false);
            activity.cardImage33.setEnabled(false);
            activity.cardImage34.setEnabled(false);
            activity.cardImage35.setEnabled(false);
            activity.cardImage36.setEnabled(false);
            activity.cardImage37.setEnabled(false);
            activity.cardImage38.setEnabled(false);
            activity.cardImage39.setEnabled(false);
            activity.cardImage40.setEnabled(false);
            activity.cardImage41.setEnabled(false);
            activity.cardImage42.setEnabled(false);
            // A Handler built with no arguments posts to the looper of the calling thread. Taps
            // arrive on the main thread, so GameRefreshTask runs there 1000 ms after the second
            // pick.
            new Handler().postDelayed(new GameRefreshTask(activity), 1000L);
        }
    }

    @Override
    public void onDestroy() {
        // Each player is set to null after release, so a later pass, or a button handler that
        // already released the music, finds nothing left to free.
        super.onDestroy();
        // However the screen goes, back included, the music and the click sound end with it.
        if (homeMusicPlayer != null) {
            // Calling stop before release ends playback at once. The null check matters because
            // the exit and restart buttons may already have released the music and cleared the
            // field.
            homeMusicPlayer.stop();
            homeMusicPlayer.release();
            homeMusicPlayer = null;
        }
        if (clickSoundPlayer != null) {
            clickSoundPlayer.release();
            clickSoundPlayer = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Setup runs in a fixed order: layout, ad, orientation and system bars, view lookups,
        // tags, music, drawables, shuffle, then listeners. cardValues is shuffled before onCreate
        // returns, so even the first tap sees the shuffled order.
        super.onCreate(savedInstanceState);
        // setContentView has to run before every findViewById below, or those lookups find no
        // views.
        setContentView(R.layout.game_image__three);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // Landscape is forced. The decor view is put into sticky immersive mode with the
        // navigation bar hidden and the layout drawn as if the bars were absent.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        final View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // Whenever the system reports visibility without the FULLSCREEN bit set, the same
                // flags are applied again, which puts the screen back into immersive mode after
                // the bars appear.
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            }
        });
        playerOneLabel = (TextView) findViewById(R.id.iv_p1);
        playerTwoLabel = (TextView) findViewById(R.id.iv_p2);
        // Each cast assumes the layout declares this id with this view type. A mismatch fails here
        // with a ClassCastException.
        cardImage11 = (ImageView) findViewById(R.id.tv_11);
        cardImage12 = (ImageView) findViewById(R.id.tv_12);
        cardImage13 = (ImageView) findViewById(R.id.tv_13);
        cardImage14 = (ImageView) findViewById(R.id.tv_14);
        cardImage15 = (ImageView) findViewById(R.id.tv_15);
        cardImage16 = (ImageView) findViewById(R.id.tv_16);
        cardImage17 = (ImageView) findViewById(R.id.tv_17);
        cardImage18 = (ImageView) findViewById(R.id.tv_18);
        cardImage19 = (ImageView) findViewById(R.id.tv_19);
        cardImage20 = (ImageView) findViewById(R.id.tv_20);
        cardImage21 = (ImageView) findViewById(R.id.tv_21);
        cardImage22 = (ImageView) findViewById(R.id.tv_22);
        cardImage23 = (ImageView) findViewById(R.id.tv_23);
        cardImage24 = (ImageView) findViewById(R.id.tv_24);
        cardImage25 = (ImageView) findViewById(R.id.tv_25);
        cardImage26 = (ImageView) findViewById(R.id.tv_26);
        cardImage27 = (ImageView) findViewById(R.id.tv_27);
        cardImage28 = (ImageView) findViewById(R.id.tv_28);
        cardImage29 = (ImageView) findViewById(R.id.tv_29);
        cardImage30 = (ImageView) findViewById(R.id.tv_30);
        cardImage31 = (ImageView) findViewById(R.id.tv_31);
        cardImage32 = (ImageView) findViewById(R.id.tv_32);
        cardImage33 = (ImageView) findViewById(R.id.tv_33);
        cardImage34 = (ImageView) findViewById(R.id.tv_34);
        cardImage35 = (ImageView) findViewById(R.id.tv_35);
        cardImage36 = (ImageView) findViewById(R.id.tv_36);
        cardImage37 = (ImageView) findViewById(R.id.tv_37);
        cardImage38 = (ImageView) findViewById(R.id.tv_38);
        cardImage39 = (ImageView) findViewById(R.id.tv_39);
        cardImage40 = (ImageView) findViewById(R.id.tv_40);
        cardImage41 = (ImageView) findViewById(R.id.tv_41);
        cardImage42 = (ImageView) findViewById(R.id.tv_42);
        // These are the exit and restart buttons, whose listeners are set after the shuffle.
        exitButton = (Button) findViewById(R.id.but_animal_exit);
        restButton = (Button) findViewById(R.id.but_animal_rest);
        // Each card's tag is its index into cardValues
        cardImage11.setTag("0");
        // The tags are Strings, not Integers, because the click handlers cast getTag() to String
        // before parsing it. An Integer tag would fail that cast.
        cardImage12.setTag("1");
        cardImage13.setTag("2");
        cardImage14.setTag("3");
        cardImage15.setTag("4");
        cardImage16.setTag("5");
        cardImage17.setTag("6");
        cardImage18.setTag("7");
        cardImage19.setTag("8");
        cardImage20.setTag("9");
        cardImage21.setTag("10");
        cardImage22.setTag("11");
        cardImage23.setTag("12");
        cardImage24.setTag("13");
        cardImage25.setTag("14");
        cardImage26.setTag("15");
        cardImage27.setTag("16");
        cardImage28.setTag("17");
        cardImage29.setTag("18");
        cardImage30.setTag("19");
        cardImage31.setTag("20");
        cardImage32.setTag("21");
        cardImage33.setTag("22");
        cardImage34.setTag("23");
        cardImage35.setTag("24");
        cardImage36.setTag("25");
        cardImage37.setTag("26");
        cardImage38.setTag("27");
        cardImage39.setTag("28");
        cardImage40.setTag("29");
        cardImage41.setTag("30");
        cardImage42.setTag("31");
        // A failure to create or start the music is caught and printed, so the game still opens,
        // just without sound.
        try {
            homeMusicPlayer = MediaPlayer.create(getApplicationContext(), R.raw.mp_home);
            homeMusicPlayer.start();
            // Looping is switched on right after start, so the music repeats until a button or
            // onDestroy stops it.
            homeMusicPlayer.setLooping(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sixteen drawables are assigned, one per field number. The numbers in the drawable names
        // do not run in order; for example, field 4 uses animal_32 and field 8 uses animal_43.
        firstAnimalRes1 = R.drawable.animal_16;
        firstAnimalRes2 = R.drawable.animal_17;
        firstAnimalRes3 = R.drawable.animal_18;
        firstAnimalRes4 = R.drawable.animal_32;
        firstAnimalRes5 = R.drawable.animal_20;
        firstAnimalRes6 = R.drawable.animal_21;
        firstAnimalRes7 = R.drawable.animal_22;
        firstAnimalRes8 = R.drawable.animal_43;
        firstAnimalRes9 = R.drawable.animal_24;
        firstAnimalRes10 = R.drawable.animal_46;
        firstAnimalRes11 = R.drawable.animal_26;
        firstAnimalRes12 = R.drawable.animal_27;
        firstAnimalRes13 = R.drawable.animal_28;
        firstAnimalRes14 = R.drawable.animal_29;
        firstAnimalRes15 = R.drawable.animal_30;
        firstAnimalRes16 = R.drawable.animal_31;
        // The second set repeats the first field for field; for example, secondAnimalRes4 and
        // firstAnimalRes4 both hold animal_32.
        secondAnimalRes1 = R.drawable.animal_16;
        secondAnimalRes2 = R.drawable.animal_17;
        secondAnimalRes3 = R.drawable.animal_18;
        secondAnimalRes4 = R.drawable.animal_32;
        secondAnimalRes5 = R.drawable.animal_20;
        secondAnimalRes6 = R.drawable.animal_21;
        secondAnimalRes7 = R.drawable.animal_22;
        secondAnimalRes8 = R.drawable.animal_43;
        secondAnimalRes9 = R.drawable.animal_24;
        secondAnimalRes10 = R.drawable.animal_46;
        secondAnimalRes11 = R.drawable.animal_26;
        secondAnimalRes12 = R.drawable.animal_27;
        secondAnimalRes13 = R.drawable.animal_28;
        secondAnimalRes14 = R.drawable.animal_29;
        secondAnimalRes15 = R.drawable.animal_30;
        secondAnimalRes16 = R.drawable.animal_31;
        // Arrays.asList returns a list backed by the array, so shuffling the list reorders
        // cardValues itself. This works only because cardValues is an Integer[]; an int[] would be
        // wrapped as a single element and never shuffled.
        Collections.shuffle(Arrays.asList(cardValues));
        // On exit, the press animation and click sound start, the activity is finished, and the
        // music is stopped at once instead of waiting for onDestroy.
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitButton.startAnimation(AnimationUtils.loadAnimation(GameImage_Three.this, R.anim.image_click));
                playClickSound(GameImage_Three.this);
                // finish only schedules the teardown, so the lines after it still run.
                finish();
                if (homeMusicPlayer != null) {
                    homeMusicPlayer.stop();
                    homeMusicPlayer.release();
                    homeMusicPlayer = null;
                }
            }
        });
        // Restart closes this game and opens a fresh GameImage_Three, which builds new fields and
        // shuffles a new cardValues array. A game in progress is lost.
        restButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                restButton.startAnimation(AnimationUtils.loadAnimation(GameImage_Three.this, R.anim.image_click));
                playClickSound(GameImage_Three.this);
                finish();
                Intent intent = new Intent(getApplicationContext(), GameImage_Three.class);
                startActivity(intent);
                // This instance's music is stopped here so it does not play over the music the new
                // instance starts in its own onCreate.
                if (homeMusicPlayer != null) {
                    homeMusicPlayer.stop();
                    homeMusicPlayer.release();
                    homeMusicPlayer = null;
                }
            }
        });
        // Every card handler follows the same three steps: click sound, tag parsed to an index,
        // then flipCard with the card's own view. The tapped view is that same card, so the index
        // and the view always refer to one card.
        cardImage11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound(GameImage_Three.this);
                // For this card the tag is "0", so cardNumber is 0, and whichever value the
                // shuffle put in slot 0 decides what the card holds.
                int cardNumber = Integer.parseInt((String) view.getTag());
                flipCard(GameImage_Three.this, cardImage11, cardNumber);
            }
        });
        cardImage12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound(GameImage_Three.this);
                int cardNumber = Integer.parseInt((String) view.getTag());
                flipCard(GameImage_Three.this, cardImage12, cardNumber);
            }
        });
        cardImage13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound(GameImage_Three.this);
                int cardNumber = Integer.parseInt((String) view.getTag());
                flipCard(GameImage_Three.this, cardImage13, cardNumber);
            }
        });
        cardImage14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound(GameImage_Three.this);
                int cardNumber = Integer.parseInt((String) view.getTag());
                flipCard(GameImage_Three.this, cardImage14, cardNumber);
            }
        });
        cardImage15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound(GameImage_Three.this);
                int cardNumber = Integer.parseInt((String) view.getTag());
                flipCard(GameImage_Three.this, cardImage15, cardNumber);
            }
        });
        cardImage16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound(GameImage_Three.this);
                int cardNumber = Integer.parseInt((String) view.getTag());
                flipCard(GameImage_Three.this, cardImage16, cardNumber);
            }
        });
        cardImage17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound(GameImage_Three.this);
                int cardNumber = Integer.parseInt((String) view.getTag());
                flipCard(GameImage_Three.this, cardImage17, cardNumber);
            }
        });
        cardImage18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound(GameImage_Three.this);
                int cardNumber = Integer.parseInt((String) view.getTag());
                flipCard(GameImage_Three.this, cardImage18, cardNumber);
            }
        });
        cardImage19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound(GameImage_Three.this);
                int cardNumber = Integer.parseInt((String) view.getTag());
                flipCard(GameImage_Three.this, cardImage19, cardNumber);
            }
        });
        cardImage20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound(GameImage_Three.this);
                int cardNumber = Integer.parseInt((String) view.getTag());
                flipCard(GameImage_Three.this, cardImage20, cardNumber);
            }
        });
        cardImage21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound(GameImage_Three.this);
                int cardNumber = Integer.parseInt((String) view.getTag());
                flipCard(GameImage_Three.this, cardImage21, cardNumber);
            }
        });
        cardImage22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound(GameImage_Three.this);
                int cardNumber = Integer.parseInt((String) view.getTag());
                flipCard(GameImage_Three.this, cardImage22, cardNumber);
            }
        });
        cardImage23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound(GameImage_Three.this);
                int cardNumber = Integer.parseInt((String) view.getTag());
                flipCard(GameImage_Three.this, cardImage23, cardNumber);
            }
        });
        cardImage24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound(GameImage_Three.this);
                int cardNumber = Integer.parseInt((String) view.getTag());
                flipCard(GameImage_Three.this, cardImage24, cardNumber);
            }
        });
        cardImage25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound(GameImage_Three.this);
                int cardNumber = Integer.parseInt((String) view.getTag());
                flipCard(GameImage_Three.this, cardImage25, cardNumber);
            }
        });
        cardImage26.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound(GameImage_Three.this);
                int cardNumber = Integer.parseInt((String) view.getTag());
                flipCard(GameImage_Three.this, cardImage26, cardNumber);
            }
        });
        // This card's tag is "16", the first index past the first sixteen slots. After shuffling,
        // that slot can hold a 1xx or a 2xx value like any other.
        cardImage27.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound(GameImage_Three.this);
                int cardNumber = Integer.parseInt((String) view.getTag());
                flipCard(GameImage_Three.this, cardImage27, cardNumber);
            }
        });
        cardImage28.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound(GameImage_Three.this);
                int cardNumber = Integer.parseInt((String) view.getTag());
                flipCard(GameImage_Three.this, cardImage28, cardNumber);
            }
        });
        cardImage29.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound(GameImage_Three.this);
                int cardNumber = Integer.parseInt((String) view.getTag());
                flipCard(GameImage_Three.this, cardImage29, cardNumber);
            }
        });
        cardImage30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound(GameImage_Three.this);
                int cardNumber = Integer.parseInt((String) view.getTag());
                flipCard(GameImage_Three.this, cardImage30, cardNumber);
            }
        });
        cardImage31.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound(GameImage_Three.this);
                int cardNumber = Integer.parseInt((String) view.getTag());
                flipCard(GameImage_Three.this, cardImage31, cardNumber);
            }
        });
        cardImage32.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound(GameImage_Three.this);
                int cardNumber = Integer.parseInt((String) view.getTag());
                flipCard(GameImage_Three.this, cardImage32, cardNumber);
            }
        });
        cardImage33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound(GameImage_Three.this);
                int cardNumber = Integer.parseInt((String) view.getTag());
                flipCard(GameImage_Three.this, cardImage33, cardNumber);
            }
        });
        cardImage34.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound(GameImage_Three.this);
                int cardNumber = Integer.parseInt((String) view.getTag());
                flipCard(GameImage_Three.this, cardImage34, cardNumber);
            }
        });
        cardImage35.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound(GameImage_Three.this);
                int cardNumber = Integer.parseInt((String) view.getTag());
                flipCard(GameImage_Three.this, cardImage35, cardNumber);
            }
        });
        cardImage36.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound(GameImage_Three.this);
                int cardNumber = Integer.parseInt((String) view.getTag());
                flipCard(GameImage_Three.this, cardImage36, cardNumber);
            }
        });
        cardImage37.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound(GameImage_Three.this);
                int cardNumber = Integer.parseInt((String) view.getTag());
                flipCard(GameImage_Three.this, cardImage37, cardNumber);
            }
        });
        cardImage38.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound(GameImage_Three.this);
                int cardNumber = Integer.parseInt((String) view.getTag());
                flipCard(GameImage_Three.this, cardImage38, cardNumber);
            }
        });
        cardImage39.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound(GameImage_Three.this);
                int cardNumber = Integer.parseInt((String) view.getTag());
                flipCard(GameImage_Three.this, cardImage39, cardNumber);
            }
        });
        cardImage40.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound(GameImage_Three.this);
                int cardNumber = Integer.parseInt((String) view.getTag());
                flipCard(GameImage_Three.this, cardImage40, cardNumber);
            }
        });
        cardImage41.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound(GameImage_Three.this);
                int cardNumber = Integer.parseInt((String) view.getTag());
                flipCard(GameImage_Three.this, cardImage41, cardNumber);
            }
        });
        // The last card, with tag "31", reads cardValues[31], the final slot of the 32-entry
        // array. A tag above 31 would throw ArrayIndexOutOfBoundsException inside flipCard.
        cardImage42.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound(GameImage_Three.this);
                // The same parse as in every other handler: if the tag were missing or not a
                // String of digits, this line would throw before flipCard runs.
                int cardNumber = Integer.parseInt((String) view.getTag());
                flipCard(GameImage_Three.this, cardImage42, cardNumber);
            }
        });
    }
}
