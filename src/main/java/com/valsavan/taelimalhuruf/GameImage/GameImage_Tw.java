/*
 * Runs a two-player memory game on an 18-card landscape board. onCreate shuffles nine value pairs
 * into cardValues, tags each card with its index and sends every tap through playClickSound and
 * flipCard. flipCard keeps the turn's state in shared fields: flipStep alternates between 1 and 2,
 * and each pick's value is stored folded to its 1xx form along with its index. After the second
 * pick it locks the whole board and posts a BoardUpdater one second later. Looping home music runs
 * from onCreate until stopMusic, which the exit and restart buttons and onDestroy call.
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

import app.game.image.BoardUpdater;
import app.game.image.TwCardFlipListener;

import java.util.Arrays;
import java.util.Collections;

/**
 * Second level of the memory game: 18 cards in three rows of six, two players taking turns.
 */
public class GameImage_Tw extends AppCompatActivity {
    /**
     * cards() lists these row by row, so card11 is index 0 and card36 is index 17, the same index
     * each card carries as its tag.
     */
    public ImageView card11, card12, card13, card14, card15, card16,
            card21, card22, card23, card24, card25, card26,
            card31, card32, card33, card34, card35, card36;
    public TextView player1Label, player2Label;
    public Button exitButton, restButton;
    /**
     * Nine pairs: 101 to 109 and 201 to 209, where a 2xx value minus 100 gives its partner.
     * Shuffled in onCreate; a card's tag is its index here.
     */
    public Integer[] cardValues = {101, 102, 103, 104, 105, 106, 107, 108, 109,
            201, 202, 203, 204, 205, 206, 207, 208, 209};
    /**
     * The two picks of the current turn, written by flipCard. The values are already folded to
     * 1xx, so a pair shows as two equal values; the indices point into both cardValues and
     * cards().
     */
    public int firstCardValue, secondCardValue, firstCardIndex, secondCardIndex;
    /**
     * 1 while waiting for the first card of a pair, 2 while waiting for the second.
     */
    public int flipStep = 1;
    /**
     * The player in turn, 1 or 2.
     */
    public int playerTurn = 1;
    public int player1Score = 0, player2Score = 0;
    public int face1, face2, face3, face4, face5, face6, face7, face8, face9;
    public int pairFace1, pairFace2, pairFace3, pairFace4, pairFace5, pairFace6, pairFace7, pairFace8, pairFace9;
    /**
     * homeMusic loops from onCreate until stopMusic; playClickSound replaces clickSound on every
     * tap.
     */
    public MediaPlayer homeMusic, clickSound;
    public Dialog dialog;
    public InterstitialAd interstitialAd;

    /**
     * Releases the previous click player before making a new one, so at most one click player is
     * held and each tap plays from the start. A failure is printed, and callers still run their
     * next step after this returns.
     */
    public static void playClickSound(GameImage_Tw activity) {
        try {
            if (activity.clickSound != null) {
                activity.clickSound.release();
            }
            activity.clickSound = MediaPlayer.create(activity.getApplicationContext(), R.raw.mp_onclick);
            activity.clickSound.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first pick records its card and disables it; the second records its partner, locks the
     * board and lets BoardUpdater settle the pair one second later.
     */
    public static void flipCard(GameImage_Tw activity, ImageView card, int cardNumber) {
        // Resetting the rotation first makes every flip start from 0 degrees, whatever rotation a
        // card was left at.
        card.setRotationY(0.0F);
        card.animate().rotationY(90.0F).setListener(new TwCardFlipListener(activity, cardNumber, card));
        if (activity.flipStep == 1) {
            activity.firstCardValue = activity.cardValues[cardNumber];
            // Folding maps the second card of a pair onto the first: 207 becomes 107 and matches
            // the card valued 107, while 101 to 109 stay as they are.
            if (activity.firstCardValue > 200) {
                activity.firstCardValue -= 100;
            }
            activity.flipStep = 2;
            activity.firstCardIndex = cardNumber;
            // Only this card is disabled, so tapping it again cannot count as the second pick; the
            // others stay open for it.
            card.setEnabled(false);
        } else if (activity.flipStep == 2) {
            activity.secondCardValue = activity.cardValues[cardNumber];
            if (activity.secondCardValue > 200) {
                activity.secondCardValue -= 100;
            }
            activity.flipStep = 1;
            activity.secondCardIndex = cardNumber;
            // Locking every card keeps a third tap from starting a new turn before the pair is
            // judged. flipStep is already back to 1 for the next turn.
            for (ImageView each : activity.cards()) {
                each.setEnabled(false);
            }
            // BoardUpdater runs on this thread's looper after 1000 ms, by which point both picks
            // are stored; the tests wait 1500 ms before checking the board.
            new Handler().postDelayed(new BoardUpdater(activity), 1000L);
        }
    }

    /**
     * Builds a fresh array on each call, in row order. onCreate takes each card's tag from its
     * position here, so reordering would change which cardValues entry a card stands for.
     */
    public final ImageView[] cards() {
        return new ImageView[]{card11, card12, card13, card14, card15, card16,
                card21, card22, card23, card24, card25, card26,
                card31, card32, card33, card34, card35, card36};
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_image_tw);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.loadAd(new AdRequest.Builder().build());

        // Landscape is requested for the three rows of six. The flags hide the navigation bar, and
        // the listener reapplies them whenever a reported visibility lacks the fullscreen bit.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        final int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        final View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(flags);
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.setSystemUiVisibility(flags);
                }
            }
        });

        player1Label = (TextView) findViewById(R.id.iv_p1);
        player2Label = (TextView) findViewById(R.id.iv_p2);
        card11 = (ImageView) findViewById(R.id.tv_11);
        card12 = (ImageView) findViewById(R.id.tv_12);
        card13 = (ImageView) findViewById(R.id.tv_13);
        card14 = (ImageView) findViewById(R.id.tv_14);
        card15 = (ImageView) findViewById(R.id.tv_15);
        card16 = (ImageView) findViewById(R.id.tv_16);
        card21 = (ImageView) findViewById(R.id.tv_21);
        card22 = (ImageView) findViewById(R.id.tv_22);
        card23 = (ImageView) findViewById(R.id.tv_23);
        card24 = (ImageView) findViewById(R.id.tv_24);
        card25 = (ImageView) findViewById(R.id.tv_25);
        card26 = (ImageView) findViewById(R.id.tv_26);
        card31 = (ImageView) findViewById(R.id.tv_31);
        card32 = (ImageView) findViewById(R.id.tv_32);
        card33 = (ImageView) findViewById(R.id.tv_33);
        card34 = (ImageView) findViewById(R.id.tv_34);
        card35 = (ImageView) findViewById(R.id.tv_35);
        card36 = (ImageView) findViewById(R.id.tv_36);
        exitButton = (Button) findViewById(R.id.but_animal_exit);
        restButton = (Button) findViewById(R.id.but_animal_rest);

        // Creating or starting the music can fail; the failure is printed and the screen carries
        // on silent, with homeMusic possibly null, which stopMusic allows for.
        try {
            homeMusic = MediaPlayer.create(getApplicationContext(), R.raw.mp_home);
            homeMusic.start();
            homeMusic.setLooping(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both cards of a pair show the same animal.
        face1 = pairFace1 = R.drawable.animal_7;
        face2 = pairFace2 = R.drawable.animal_8;
        face3 = pairFace3 = R.drawable.animal_9;
        face4 = pairFace4 = R.drawable.animal_10;
        face5 = pairFace5 = R.drawable.animal_11;
        face6 = pairFace6 = R.drawable.animal_12;
        face7 = pairFace7 = R.drawable.animal_13;
        face8 = pairFace8 = R.drawable.animal_14;
        face9 = pairFace9 = R.drawable.animal_15;

        // Arrays.asList is backed by cardValues, so the shuffle reorders the array itself; only
        // positions change, so every pair stays intact.
        Collections.shuffle(Arrays.asList(cardValues));

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitButton.startAnimation(AnimationUtils.loadAnimation(GameImage_Tw.this, R.anim.image_click));
                playClickSound(GameImage_Tw.this);
                finish();
                stopMusic();
            }
        });
        restButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                restButton.startAnimation(AnimationUtils.loadAnimation(GameImage_Tw.this, R.anim.image_click));
                playClickSound(GameImage_Tw.this);
                // Restart opens a new instance of this screen, so scores, turn and shuffle all
                // start over; the music stops here and the new screen starts its own.
                finish();
                startActivity(new Intent(getApplicationContext(), GameImage_Tw.class));
                stopMusic();
            }
        });

        // Each card's tag is its index into cardValues, row by row.
        View.OnClickListener cardListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound(GameImage_Tw.this);
                flipCard(GameImage_Tw.this, (ImageView) view, Integer.parseInt((String) view.getTag()));
            }
        };
        ImageView[] cards = cards();
        for (int i = 0; i < cards.length; i++) {
            // Tags 0 to 17 in row order match cardValues indices 0 to 17; the tests also find
            // cards by these tags.
            cards[i].setTag(String.valueOf(i));
            cards[i].setOnClickListener(cardListener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // However the screen goes, back included, the music and the click sound end with it.
        stopMusic();
        if (clickSound != null) {
            clickSound.release();
            clickSound = null;
        }
    }

    /**
     * Nulling the field after release makes a second call a no-op, which matters because exit,
     * restart and onDestroy can each call this for one screen.
     */
    public final void stopMusic() {
        if (homeMusic != null) {
            homeMusic.stop();
            homeMusic.release();
            homeMusic = null;
        }
    }
}
