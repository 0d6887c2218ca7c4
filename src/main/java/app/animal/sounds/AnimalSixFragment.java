/*
 * Shows a page of eight tappable animal tiles, each playing its own sound, plus a previous button
 * that swaps in AnimalFiveFragment and an exit button that finishes the host activity.
 * onCreateView looks up the tiles, builds a SoundPool and queues loading of eight samples, then
 * wires every click handler. Each tile handler keeps the stream it started in a matching
 * playingStream field and pauses the other seven, so one new stream is started per tap. The
 * SoundPool lives only as long as the view, while the click MediaPlayer is made on first use and
 * lives until onDestroy.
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

public class AnimalSixFragment extends Fragment {

    /**
     * Sample ids returned by soundPool.load, one per tile; they are only valid for the pool that
     * returned them.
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
     * Rebuilt on every onCreateView and released in onDestroyView, so handlers must only run while
     * the view exists.
     */
    public SoundPool soundPool;

    /**
     * Stream ids from the latest play call for each tile; they start at 0 and keep their values
     * across view rebuilds.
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
     * Shared by both buttons; created lazily in playClickSound and released only in onDestroy, so
     * it outlives view rebuilds.
     */
    public MediaPlayer clickPlayer;

    public RelativeLayout animalLayout1;
    public RelativeLayout animalLayout2;
    public RelativeLayout animalLayout3;
    public RelativeLayout animalLayout4;
    public RelativeLayout animalLayout5;
    public RelativeLayout animalLayout6;
    public RelativeLayout animalLayout7;
    public RelativeLayout animalLayout8;

    public Button extButton;
    public Button prefButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_six, container, false);

        prefButton = view.findViewById(R.id.but_Animal_Six_Pref);
        extButton = view.findViewById(R.id.but_Animal_Six_Ext);

        // Tile k maps to view id animal_(40+k) and, below, to sample sound_anim_(40+k); for
        // example animalLayout3 is animal_43 and plays sound_anim_43.
        animalLayout1 = view.findViewById(R.id.animal_41);
        animalLayout2 = view.findViewById(R.id.animal_42);
        animalLayout3 = view.findViewById(R.id.animal_43);
        animalLayout4 = view.findViewById(R.id.animal_44);
        animalLayout5 = view.findViewById(R.id.animal_45);
        animalLayout6 = view.findViewById(R.id.animal_46);
        animalLayout7 = view.findViewById(R.id.animal_47);
        animalLayout8 = view.findViewById(R.id.animal_48);

        // Sound Pool Animal's Sound initialization

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Five streams for eight samples: once five streams exist in the pool, starting
            // another makes the pool stop one of the older streams.
            soundPool = new SoundPool.Builder().setMaxStreams(5).build();
        } else {
            // Pre-Lollipop path uses the older constructor with the music stream type and a
            // sample-rate quality of 0.
            soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        }

        // load returns a sample id at once while decoding goes on in the background; priority 1 is
        // the same for all eight.
        soundId1 = soundPool.load(getContext(), R.raw.sound_anim_41, 1);
        soundId2 = soundPool.load(getContext(), R.raw.sound_anim_42, 1);
        soundId3 = soundPool.load(getContext(), R.raw.sound_anim_43, 1);
        soundId4 = soundPool.load(getContext(), R.raw.sound_anim_44, 1);
        soundId5 = soundPool.load(getContext(), R.raw.sound_anim_45, 1);
        soundId6 = soundPool.load(getContext(), R.raw.sound_anim_46, 1);
        soundId7 = soundPool.load(getContext(), R.raw.sound_anim_47, 1);
        soundId8 = soundPool.load(getContext(), R.raw.sound_anim_48, 1);

        // Set OnClick Listener on Previous Button

        prefButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Play the click sound

                playClickSound();
                // A new fragment instance is made on every tap, so the previous page starts from a
                // fresh state.
                AnimalFiveFragment prefFragment = new AnimalFiveFragment();
                FragmentManager transaction = getActivity().getSupportFragmentManager();
                FragmentTransaction beginTransaction = transaction.beginTransaction();
                beginTransaction.replace(R.id.container,
                        prefFragment);
                // With the back stack entry, Back restores this page, which rebuilds its view and
                // therefore a new SoundPool.
                beginTransaction.addToBackStack(null);
                beginTransaction.commit();
                // Runs after commit, which is applied later, so the pool is still alive here;
                // autoPause pauses every active stream of this pool.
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
                // The animation and click sound are started just before the activity is finished,
                // so they may be cut short.
                extButton.startAnimation(animation);

                // Play the click sound

                playClickSound();

                // Finishes the activity held in the static AnimalSound.activity field rather than
                // getActivity().
                AnimalSound.activity.finish();
            }
        });

        // Set on click listener to all layout objects

        animalLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Pausing the tile's own previous stream before play stops a second tap from
                // layering the same sound over itself.
                soundPool.pause(playingStream1);
                // Arguments are left and right volume, priority 1, loop 0 for a single play, and
                // rate 1 for normal speed.
                playingStream1 =
                        soundPool.play(soundId1, 15, 15, 1, 0, 1);
                // Pausing the other seven after play leaves only this tile's new stream sounding;
                // fields still 0 from never-tapped tiles name no stream, so pausing them does
                // nothing.
                soundPool.pause(playingStream2);
                soundPool.pause(playingStream3);
                soundPool.pause(playingStream4);
                soundPool.pause(playingStream5);
                soundPool.pause(playingStream6);
                soundPool.pause(playingStream7);
                soundPool.pause(playingStream8);

            }
        });

        // Tiles 2 to 8 repeat tile 1's sequence with their own index: pause own stream, start a
        // new one, pause the rest.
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

        // For example, tapping tile 8 then tile 2 pauses stream 8 inside tile 2's handler, and
        // tapping tile 8 again starts a new stream while the old one stays paused.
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
     * Plays the shared click sound from the start of each button handler, before navigation or
     * finishing.
     */
    private void playClickSound() {
        try {
            // Created only once per fragment instance; later calls reuse the same player.
            if (clickPlayer == null) {
                clickPlayer = MediaPlayer.create(getContext(), R.raw.mp_onclick);
            }

            // A player that has finished playing restarts from the beginning when started again.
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
        // The null check covers a fragment whose buttons were never tapped, because the player is
        // only made on first click.
        if (clickPlayer != null) {
            clickPlayer.release();
            // Clearing the field keeps playClickSound from starting a released player; it would
            // build a new one instead.
            clickPlayer = null;
        }
    }
}
