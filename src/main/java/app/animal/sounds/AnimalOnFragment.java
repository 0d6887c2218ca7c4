/*
 * A screen of eight tappable animal tiles, each of which plays its own short clip through a shared
 * SoundPool, plus buttons that move on to AnimalTwFragment or close the host activity.
 * onCreateView inflates the layout, builds the pool, loads the eight clips and wires every click
 * listener. Each tile's listener reads and writes the shared stream-ID fields, so that one animal
 * sound plays at a time. A separate lazily created MediaPlayer plays the button click sound. The
 * pool follows the view's lifecycle, while the player follows the fragment's.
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

public class AnimalOnFragment extends Fragment {

    /**
     * Click-sound player, created on first use by playClickSound and reused for later clicks. It
     * is released only in onDestroy, so it outlives the view while this fragment sits on the back
     * stack.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Rebuilt on every onCreateView and released in onDestroyView, so it is valid only while the
     * view exists.
     */
    public SoundPool soundPool;

    /**
     * Sound IDs returned by SoundPool.load for the eight clips, in tile order: soundIdN belongs to
     * animalLayoutN and R.raw.sound_anim_N.
     */
    public int soundId1, soundId2, soundId3, soundId4, soundId5, soundId6, soundId7, soundId8;
    /**
     * IDs of the last stream each tile started, 0 until that tile is first tapped. Pausing an ID
     * that is not playing has no effect, so the tile listeners can pause all eight without
     * checking.
     */
    public int streamId1, streamId2, streamId3, streamId4, streamId5, streamId6, streamId7, streamId8;

    public RelativeLayout animalLayout1, animalLayout2, animalLayout3, animalLayout4, animalLayout5, animalLayout6, animalLayout7, animalLayout8;

    public Button nextButton, exitButton;


    /**
     * Static, so both button listeners pass in the fragment explicitly. After the first call the
     * same player is restarted, and a player that has finished playing starts again from the
     * beginning. Any failure, including a null player when MediaPlayer.create fails, is caught and
     * printed, so a click never crashes on a missing sound.
     */
    public static void playClickSound(AnimalOnFragment animalOnFragment) {
        try {
            if (animalOnFragment.mediaPlayer == null) {
                animalOnFragment.mediaPlayer = MediaPlayer.create(animalOnFragment.getContext(), R.raw.mp_onclick);
            }
            animalOnFragment.mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_on, container, false);

        nextButton = rootView.findViewById(R.id.but_Animal_On_Next);
        exitButton = rootView.findViewById(R.id.but_Animal_On_Ext);

        animalLayout1 = rootView.findViewById(R.id.animal_1);
        animalLayout2 = rootView.findViewById(R.id.animal_2);
        animalLayout3 = rootView.findViewById(R.id.animal_3);
        animalLayout4 = rootView.findViewById(R.id.animal_4);
        animalLayout5 = rootView.findViewById(R.id.animal_5);
        animalLayout6 = rootView.findViewById(R.id.animal_6);
        animalLayout7 = rootView.findViewById(R.id.animal_7);
        animalLayout8 = rootView.findViewById(R.id.animal_8);

        // The builder form needs API 21. Older devices use the deprecated constructor with the
        // music stream and source quality 0. Both forms cap playback at five simultaneous streams.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(5)
                    .build();
        } else {
            soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        }
        // Loading is asynchronous and each call returns an ID at once. A tile tapped before its
        // clip has finished loading may play nothing. The last argument, priority 1, is the same
        // for all eight clips.
        soundId1 = soundPool.load(getContext(), R.raw.sound_anim_1, 1);
        soundId2 = soundPool.load(getContext(), R.raw.sound_anim_2, 1);
        soundId3 = soundPool.load(getContext(), R.raw.sound_anim_3, 1);
        soundId4 = soundPool.load(getContext(), R.raw.sound_anim_4, 1);
        soundId5 = soundPool.load(getContext(), R.raw.sound_anim_5, 1);
        soundId6 = soundPool.load(getContext(), R.raw.sound_anim_6, 1);
        soundId7 = soundPool.load(getContext(), R.raw.sound_anim_7, 1);
        soundId8 = soundPool.load(getContext(), R.raw.sound_anim_8, 1);


        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound(AnimalOnFragment.this);
                // replace plus addToBackStack keeps this fragment instance on the back stack. Only
                // its view is destroyed, so pressing Back returns here and calls onCreateView
                // again, which builds a fresh pool.
                AnimalTwFragment fragment = new AnimalTwFragment();
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.container, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                // The transaction commits asynchronously, so the pool still exists here. autoPause
                // silences any animal sound that is still playing before the view goes away.
                soundPool.autoPause();
            }
        });

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap animation is started and the activity is finished at once, right after
                // the click sound is triggered.
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.image_click);
                exitButton.startAnimation(animation);
                playClickSound(AnimalOnFragment.this);
                AnimalSound.activity.finish();
            }
        });

        // Each animal restarts its own sound and pauses the other animals' sounds
        animalLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing the tile's own previous stream before playing means a second tap
                // restarts the clip rather than layering a copy. For example, the first tap on
                // tile 1 pauses stream 0, which does nothing, and stores the new ID. The next tap
                // pauses that stream and starts a fresh one. Arguments after the sound ID are left
                // and right volume, priority 1, loop 0 (play once) and rate 1 (normal speed).
                soundPool.pause(streamId1);
                // The returned ID overwrites streamId1, so only the newest stream of this tile can
                // be paused later. play returns 0 if it fails.
                streamId1 = soundPool.play(soundId1, 15, 15, 1, 0, 1);
                // Paused streams of other tiles are never resumed. Tapping one of those tiles
                // later starts its clip from the beginning.
                soundPool.pause(streamId2);
                soundPool.pause(streamId3);
                soundPool.pause(streamId4);
                soundPool.pause(streamId5);
                soundPool.pause(streamId6);
                soundPool.pause(streamId7);
                soundPool.pause(streamId8);
            }
        });
        animalLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.pause(streamId2);
                streamId2 = soundPool.play(soundId2, 15, 15, 1, 0, 1);
                soundPool.pause(streamId1);
                soundPool.pause(streamId3);
                soundPool.pause(streamId4);
                soundPool.pause(streamId5);
                soundPool.pause(streamId6);
                soundPool.pause(streamId7);
                soundPool.pause(streamId8);
            }
        });
        animalLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.pause(streamId3);
                streamId3 = soundPool.play(soundId3, 15, 15, 1, 0, 1);
                soundPool.pause(streamId1);
                soundPool.pause(streamId2);
                soundPool.pause(streamId4);
                soundPool.pause(streamId5);
                soundPool.pause(streamId6);
                soundPool.pause(streamId7);
                soundPool.pause(streamId8);
            }
        });
        animalLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.pause(streamId4);
                streamId4 = soundPool.play(soundId4, 15, 15, 1, 0, 1);
                soundPool.pause(streamId1);
                soundPool.pause(streamId2);
                soundPool.pause(streamId3);
                soundPool.pause(streamId5);
                soundPool.pause(streamId6);
                soundPool.pause(streamId7);
                soundPool.pause(streamId8);
            }
        });
        animalLayout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.pause(streamId5);
                streamId5 = soundPool.play(soundId5, 15, 15, 1, 0, 1);
                soundPool.pause(streamId1);
                soundPool.pause(streamId2);
                soundPool.pause(streamId3);
                soundPool.pause(streamId4);
                soundPool.pause(streamId6);
                soundPool.pause(streamId7);
                soundPool.pause(streamId8);
            }
        });
        animalLayout6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.pause(streamId6);
                streamId6 = soundPool.play(soundId6, 15, 15, 1, 0, 1);
                soundPool.pause(streamId1);
                soundPool.pause(streamId2);
                soundPool.pause(streamId3);
                soundPool.pause(streamId4);
                soundPool.pause(streamId5);
                soundPool.pause(streamId7);
                soundPool.pause(streamId8);
            }
        });
        animalLayout7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.pause(streamId7);
                streamId7 = soundPool.play(soundId7, 15, 15, 1, 0, 1);
                soundPool.pause(streamId1);
                soundPool.pause(streamId2);
                soundPool.pause(streamId3);
                soundPool.pause(streamId4);
                soundPool.pause(streamId5);
                soundPool.pause(streamId6);
                soundPool.pause(streamId8);
            }
        });
        animalLayout8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.pause(streamId8);
                streamId8 = soundPool.play(soundId8, 15, 15, 1, 0, 1);
                soundPool.pause(streamId1);
                soundPool.pause(streamId2);
                soundPool.pause(streamId3);
                soundPool.pause(streamId4);
                soundPool.pause(streamId5);
                soundPool.pause(streamId6);
                soundPool.pause(streamId7);
            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The view's lifecycle ends here even when the fragment itself stays alive on the back
        // stack.
        super.onDestroyView();
        // The pool is built with the view, so it goes with it; coming back builds a new one.
        soundPool.release();
    }

    @Override
    public void onDestroy() {
        // The player is tied to the fragment instance rather than the view, so it is freed only
        // when the fragment is finally destroyed.
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Nulling the field lets playClickSound create a new player if it is called again.
            mediaPlayer = null;
        }
    }
}
