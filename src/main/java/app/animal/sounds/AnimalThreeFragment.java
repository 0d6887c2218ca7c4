/*
 * Shows a page of eight animal tiles that play sounds when tapped, with buttons that move to
 * AnimalFourFragment or AnimalTwFragment and one that finishes the host activity. onCreateView
 * finds the three buttons and eight tiles, creates a SoundPool, queues loading of one sample per
 * tile, and attaches all click handlers. Every tile handler records the stream it starts in its
 * own playingStream field and pauses the streams of the other seven tiles. Both navigation buttons
 * replace this fragment in R.id.container with a back stack entry and then pause all audio in the
 * pool. The pool is tied to the view's lifetime, and the click MediaPlayer to the fragment's.
 */
package app.animal.sounds;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import com.valsavan.taelimalhuruf.AnimalSound.AnimalSound;
import com.valsavan.taelimalhuruf.R;

public class AnimalThreeFragment extends Fragment {

    /**
     * Sample ids from soundPool.load, index k belonging to tile k; each id only means something to
     * the pool that loaded it.
     */
    public int soundId1;
    public int soundId2;
    public int soundId3;
    public int soundId4;
    public int soundId5;
    public int soundId6;
    public int soundId7;
    public int soundId8;

    /**
     * A new pool is created in each onCreateView and released in onDestroyView, so every use sits
     * inside handlers of the current view.
     */
    public SoundPool soundPool;

    /**
     * Last stream id started by each tile; 0 until that tile is first tapped, and not reset when
     * the view is rebuilt.
     */
    public int playingStream1;
    public int playingStream2;
    public int playingStream3;
    public int playingStream4;
    public int playingStream5;
    public int playingStream6;
    public int playingStream7;
    public int playingStream8;

    /**
     * One player for all three buttons, created on first click and kept until onDestroy, across
     * any number of view rebuilds.
     */
    public MediaPlayer clickPlayer;

    public Button nextButton;
    public Button prefButton;
    public Button extButton;

    public RelativeLayout animalLayout1;
    public RelativeLayout animalLayout2;
    public RelativeLayout animalLayout3;
    public RelativeLayout animalLayout4;
    public RelativeLayout animalLayout5;
    public RelativeLayout animalLayout6;
    public RelativeLayout animalLayout7;
    public RelativeLayout animalLayout8;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        // Passing false for attachToRoot leaves adding the view to the container to the fragment
        // manager.
        View view = inflater.inflate(R.layout.fragment_three, container, false);

        // Animal's Buttons and Layouts initialization

        nextButton = view.findViewById(R.id.but_Animal_Three_Next);
        prefButton = view.findViewById(R.id.but_Animal_Three_Pref);
        extButton = view.findViewById(R.id.but_Animal_Three_Ext);

        // Tile k uses view id animal_(16+k) and sample sound_anim_(16+k); for example
        // animalLayout1 is animal_17 and animalLayout8 is animal_24.
        animalLayout1 = view.findViewById(R.id.animal_17);
        animalLayout2 = view.findViewById(R.id.animal_18);
        animalLayout3 = view.findViewById(R.id.animal_19);
        animalLayout4 = view.findViewById(R.id.animal_20);
        animalLayout5 = view.findViewById(R.id.animal_21);
        animalLayout6 = view.findViewById(R.id.animal_22);
        animalLayout7 = view.findViewById(R.id.animal_23);
        animalLayout8 = view.findViewById(R.id.animal_24);

        // Sound Pool Animal's Sound initialization

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The pool allows five streams although eight samples are loaded; starting a sixth
            // stream makes it stop one already in the pool.
            soundPool = new SoundPool.Builder().setMaxStreams(5).build();
        } else {
            // Older devices use the deprecated constructor: five streams, music stream type and
            // quality 0.
            soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        }

        // Each load returns its sample id immediately while decoding continues in the background,
        // all with priority 1.
        soundId1 = soundPool.load(getContext(), R.raw.sound_anim_17, 1);
        soundId2 = soundPool.load(getContext(), R.raw.sound_anim_18, 1);
        soundId3 = soundPool.load(getContext(), R.raw.sound_anim_19, 1);
        soundId4 = soundPool.load(getContext(), R.raw.sound_anim_20, 1);
        soundId5 = soundPool.load(getContext(), R.raw.sound_anim_21, 1);
        soundId6 = soundPool.load(getContext(), R.raw.sound_anim_22, 1);
        soundId7 = soundPool.load(getContext(), R.raw.sound_anim_23, 1);
        soundId8 = soundPool.load(getContext(), R.raw.sound_anim_24, 1);

        // Set OnClick Listener on Next Button

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Play the click sound

                playClickSound();
                // A fresh AnimalFourFragment is built on each tap rather than reusing an earlier
                // instance.
                AnimalFourFragment nextFragment = new AnimalFourFragment();
                FragmentManager transaction = getActivity().getSupportFragmentManager();
                FragmentTransaction beginTransaction = transaction.beginTransaction();
                beginTransaction.replace(R.id.container,
                        nextFragment);
                // Thanks to the back stack entry, Back returns to this page and onCreateView runs
                // again, giving a new pool and fresh sample ids.
                beginTransaction.addToBackStack(null);
                beginTransaction.commit();
                // commit only schedules the replace, so the pool has not yet been released by
                // onDestroyView and autoPause can still pause all its active streams.
                soundPool.autoPause();
            }
        });

        // Set OnClick Listener on Exit Button

        extButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Play the Animation

                Animation animation = AnimationUtils.loadAnimation(getContext(),
                        R.anim.image_click);
                // The exit animation and click sound start right before the activity is finished,
                // so they may not complete.
                extButton.startAnimation(animation);

                // Play the click sound

                playClickSound();

                // Uses the activity stored in AnimalSound.activity, not getActivity(), to close
                // the screen.
                AnimalSound.activity.finish();
            }
        });

        // Set OnClick Listener on Previous Button

        prefButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Play the click sound

                playClickSound();
                // Mirrors the next button but goes to AnimalTwFragment; the order of click sound,
                // replace, back stack, commit and autoPause is the same.
                AnimalTwFragment prefFragment = new AnimalTwFragment();
                FragmentManager transaction = getActivity().getSupportFragmentManager();
                FragmentTransaction beginTransaction = transaction.beginTransaction();
                beginTransaction.replace(R.id.container,
                        prefFragment);
                beginTransaction.addToBackStack(null);
                beginTransaction.commit();
                soundPool.autoPause();
            }
        });

        // Set on click listener to all layout objects

        animalLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Pausing this tile's earlier stream first keeps repeated taps on one tile from
                // overlapping its own sound.
                soundPool.pause(playingStream1);
                // play gets the same volume for both channels, priority 1, loop 0 so it plays
                // once, and rate 1 for normal speed; the new stream id overwrites the old one.
                playingStream1 =
                        soundPool.play(soundId1, 15, 15, 1, 0, 1);
                // The other seven streams are paused after the new one starts, so only this tile
                // sounds; a field still at 0 names no stream and its pause has no effect.
                soundPool.pause(playingStream2);
                soundPool.pause(playingStream3);
                soundPool.pause(playingStream4);
                soundPool.pause(playingStream5);
                soundPool.pause(playingStream6);
                soundPool.pause(playingStream7);
                soundPool.pause(playingStream8);

            }
        });

        // Tiles 2 to 8 follow tile 1's order with their own field and sample: pause own stream,
        // play, then pause the remaining seven.
        animalLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                soundPool.pause(playingStream2);
                playingStream2 =
                        soundPool.play(soundId2, 15, 15, 1, 0, 1);
                soundPool.pause(playingStream1);
                soundPool.pause(playingStream3);
                soundPool.pause(playingStream4);
                soundPool.pause(playingStream5);
                soundPool.pause(playingStream6);
                soundPool.pause(playingStream7);
                soundPool.pause(playingStream8);

            }
        });

        animalLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                soundPool.pause(playingStream3);
                playingStream3 =
                        soundPool.play(soundId3, 15, 15, 1, 0, 1);
                soundPool.pause(playingStream1);
                soundPool.pause(playingStream2);
                soundPool.pause(playingStream4);
                soundPool.pause(playingStream5);
                soundPool.pause(playingStream6);
                soundPool.pause(playingStream7);
                soundPool.pause(playingStream8);

            }
        });

        animalLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                soundPool.pause(playingStream4);
                playingStream4 =
                        soundPool.play(soundId4, 15, 15, 1, 0, 1);
                soundPool.pause(playingStream1);
                soundPool.pause(playingStream2);
                soundPool.pause(playingStream3);
                soundPool.pause(playingStream5);
                soundPool.pause(playingStream6);
                soundPool.pause(playingStream7);
                soundPool.pause(playingStream8);

            }
        });

        animalLayout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                soundPool.pause(playingStream5);
                playingStream5 =
                        soundPool.play(soundId5, 15, 15, 1, 0, 1);
                soundPool.pause(playingStream1);
                soundPool.pause(playingStream2);
                soundPool.pause(playingStream3);
                soundPool.pause(playingStream4);
                soundPool.pause(playingStream6);
                soundPool.pause(playingStream7);
                soundPool.pause(playingStream8);

            }
        });

        animalLayout6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                soundPool.pause(playingStream6);
                playingStream6 =
                        soundPool.play(soundId6, 15, 15, 1, 0, 1);
                soundPool.pause(playingStream1);
                soundPool.pause(playingStream2);
                soundPool.pause(playingStream3);
                soundPool.pause(playingStream4);
                soundPool.pause(playingStream5);
                soundPool.pause(playingStream7);
                soundPool.pause(playingStream8);

            }
        });

        animalLayout7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                soundPool.pause(playingStream7);
                playingStream7 =
                        soundPool.play(soundId7, 15, 15, 1, 0, 1);
                soundPool.pause(playingStream1);
                soundPool.pause(playingStream2);
                soundPool.pause(playingStream3);
                soundPool.pause(playingStream4);
                soundPool.pause(playingStream5);
                soundPool.pause(playingStream6);
                soundPool.pause(playingStream8);

            }
        });

        // For example, tapping tile 3 and then tile 8 leaves stream 3 paused by this handler, and
        // a later tap on tile 3 starts a new stream instead of resuming it.
        animalLayout8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                soundPool.pause(playingStream8);
                playingStream8 =
                        soundPool.play(soundId8, 15, 15, 1, 0, 1);
                soundPool.pause(playingStream1);
                soundPool.pause(playingStream2);
                soundPool.pause(playingStream3);
                soundPool.pause(playingStream4);
                soundPool.pause(playingStream5);
                soundPool.pause(playingStream6);
                soundPool.pause(playingStream7);

            }
        });

        return view;
    }

    /**
     * Shared by the next, previous and exit handlers, each of which calls it before it navigates
     * or finishes.
     */
    private void playClickSound() {
        try {
            // Built only on the first call for this fragment instance, then reused for every later
            // click.
            if (clickPlayer == null) {
                clickPlayer = MediaPlayer.create(getContext(), R.raw.mp_onclick);
            }

            // After the player has finished playing, starting it again replays the click from the
            // beginning.
            clickPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pool is built with the view, so it goes with it; coming back builds a new one.
        soundPool.release();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player may never have been created if no button was tapped, hence the check.
        if (clickPlayer != null) {
            clickPlayer.release();
            // Setting the field to null means a later playClickSound creates a new player instead
            // of touching the released one.
            clickPlayer = null;
        }
    }
}
