/*
 * Shows one page of eight animal tiles. Tapping a tile plays that animal's sound from a SoundPool
 * and pauses the other seven. Next and previous buttons swap in the neighbouring pages, and an
 * exit button finishes the activity held in AnimalSound.activity. onCreateView builds the pool,
 * loads all eight clips and wires every listener, so the sound and stream ids it fills only mean
 * something until onDestroyView releases the pool. A lazily created MediaPlayer plays a shared
 * click sound and lives until onDestroy.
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

public class AnimalFiveFragment extends Fragment {
    /**
     * Created on the first click and reused for every later click; released and cleared in
     * onDestroy.
     */
    public MediaPlayer clickPlayer;

    public RelativeLayout animal33Layout, animal34Layout, animal35Layout, animal36Layout, animal37Layout, animal38Layout, animal39Layout, animal40Layout;
    public SoundPool soundPool;
    /**
     * Ids returned by load, one per clip, fixed for the life of the current pool.
     */
    public int soundId33, soundId34, soundId35, soundId36, soundId37, soundId38, soundId39, soundId40;
    /**
     * Last stream started for each tile. Each is 0 until that tile is first tapped, and pausing 0
     * or a finished stream has no effect.
     */
    public int streamId33, streamId34, streamId35, streamId36, streamId37, streamId38, streamId39, streamId40;
    public Button nextButton;
    public Button prefButton;
    public Button extButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_five, container, false);

        nextButton = view.findViewById(R.id.but_Animal_Five_Next);
        prefButton = view.findViewById(R.id.but_Animal_Five_Pref);
        extButton = view.findViewById(R.id.but_Animal_Five_Ext);
        animal33Layout = view.findViewById(R.id.animal_33);
        animal34Layout = view.findViewById(R.id.animal_34);
        animal35Layout = view.findViewById(R.id.animal_35);
        animal36Layout = view.findViewById(R.id.animal_36);
        animal37Layout = view.findViewById(R.id.animal_37);
        animal38Layout = view.findViewById(R.id.animal_38);
        animal39Layout = view.findViewById(R.id.animal_39);
        animal40Layout = view.findViewById(R.id.animal_40);

        // SoundPool.Builder exists only from API 21, so older devices use the constructor with the
        // music stream and quality 0. Either way, at most five streams play at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            soundPool = new SoundPool.Builder().setMaxStreams(5).build();
        } else {
            soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        }

        // load decodes in the background and returns an id at once. A tap before a clip has loaded
        // gets stream id 0 back from play and stays silent.
        soundId33 = soundPool.load(getContext(), R.raw.sound_anim_33, 1);
        soundId34 = soundPool.load(getContext(), R.raw.sound_anim_34, 1);
        soundId35 = soundPool.load(getContext(), R.raw.sound_anim_35, 1);
        soundId36 = soundPool.load(getContext(), R.raw.sound_anim_36, 1);
        soundId37 = soundPool.load(getContext(), R.raw.sound_anim_37, 1);
        soundId38 = soundPool.load(getContext(), R.raw.sound_anim_38, 1);
        soundId39 = soundPool.load(getContext(), R.raw.sound_anim_39, 1);
        soundId40 = soundPool.load(getContext(), R.raw.sound_anim_40, 1);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                AnimalSixFragment animalSixFragment = new AnimalSixFragment();
                FragmentManager transaction = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = transaction.beginTransaction();
                // replace swaps this page out of R.id.container, and addToBackStack lets Back
                // return to it, which rebuilds the view and a fresh pool.
                fragmentTransaction.replace(R.id.container, animalSixFragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                // commit only schedules the swap, so autoPause silences any playing tile sound
                // right away rather than when the view is torn down.
                soundPool.autoPause();
            }
        });

        prefButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                // Same steps as the next button, but toward the previous page.
                AnimalFourFragment animalFourFragment = new AnimalFourFragment();
                FragmentManager transaction = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = transaction.beginTransaction();
                fragmentTransaction.replace(R.id.container, animalFourFragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                soundPool.autoPause();
            }
        });

        extButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation clickAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.image_click);
                extButton.startAnimation(clickAnimation);
                playClickSound();
                // Static activity reference; the click sound is started just before it closes.
                AnimalSound.activity.finish();
            }
        });

        animal33Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // loop - 1 gives 0, which SoundPool reads as no repeats, so the clip plays once.
                // The other arguments are 15 for left and right volume, priority 1 and rate 1 for
                // normal speed.
                int loop = 1;
                // Pausing the old stream first and then calling play restarts the clip from the
                // top on a repeat tap instead of layering a second copy. The new stream id is
                // stored so the next tap can pause it.
                soundPool.pause(streamId33);
                streamId33 = soundPool.play(soundId33, 15, 15, 1, loop - 1, 1);
                // Pausing the other seven streams keeps only one animal audible at a time.
                soundPool.pause(streamId34);
                soundPool.pause(streamId35);
                soundPool.pause(streamId36);
                soundPool.pause(streamId37);
                soundPool.pause(streamId38);
                soundPool.pause(streamId39);
                soundPool.pause(streamId40);
            }
        });

        animal34Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int loop = 1;
                soundPool.pause(streamId34);
                // Example: tap tile 33, then tile 34. This handler pauses its own stream (still 0,
                // so no effect), starts clip 34 and then pauses streamId33, cutting 33 off
                // mid-play.
                streamId34 = soundPool.play(soundId34, 15, 15, 1, loop - 1, 1);
                soundPool.pause(streamId33);
                soundPool.pause(streamId35);
                soundPool.pause(streamId36);
                soundPool.pause(streamId37);
                soundPool.pause(streamId38);
                soundPool.pause(streamId39);
                soundPool.pause(streamId40);
            }
        });

        animal35Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int loop = 1;
                soundPool.pause(streamId35);
                streamId35 = soundPool.play(soundId35, 15, 15, 1, loop - 1, 1);
                soundPool.pause(streamId33);
                soundPool.pause(streamId34);
                soundPool.pause(streamId36);
                soundPool.pause(streamId37);
                soundPool.pause(streamId38);
                soundPool.pause(streamId39);
                soundPool.pause(streamId40);
            }
        });

        animal36Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int loop = 1;
                soundPool.pause(streamId36);
                // Same pattern as the first tile: pause own stream, replay, then pause the other
                // seven.
                streamId36 = soundPool.play(soundId36, 15, 15, 1, loop - 1, 1);
                soundPool.pause(streamId33);
                soundPool.pause(streamId34);
                soundPool.pause(streamId35);
                soundPool.pause(streamId37);
                soundPool.pause(streamId38);
                soundPool.pause(streamId39);
                soundPool.pause(streamId40);


            }
        });

        animal37Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int loop = 1;
                soundPool.pause(streamId37);
                streamId37 = soundPool.play(soundId37, 15, 15, 1, loop - 1, 1);
                soundPool.pause(streamId33);
                soundPool.pause(streamId34);
                soundPool.pause(streamId35);
                soundPool.pause(streamId36);
                soundPool.pause(streamId38);
                soundPool.pause(streamId39);
                soundPool.pause(streamId40);


            }
        });

        animal38Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int loop = 1;
                soundPool.pause(streamId38);
                streamId38 = soundPool.play(soundId38, 15, 15, 1, loop - 1, 1);
                soundPool.pause(streamId33);
                soundPool.pause(streamId34);
                soundPool.pause(streamId35);
                soundPool.pause(streamId36);
                soundPool.pause(streamId37);
                soundPool.pause(streamId39);
                soundPool.pause(streamId40);


            }
        });

        animal39Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int loop = 1;
                soundPool.pause(streamId39);
                streamId39 = soundPool.play(soundId39, 15, 15, 1, loop - 1, 1);
                soundPool.pause(streamId33);
                soundPool.pause(streamId34);
                soundPool.pause(streamId35);
                soundPool.pause(streamId36);
                soundPool.pause(streamId37);
                soundPool.pause(streamId38);
                soundPool.pause(streamId40);


            }
        });

        animal40Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int loop = 1;
                soundPool.pause(streamId40);
                // Last tile of the page; its stream is paused by each of the seven handlers above,
                // and it pauses all of theirs in turn.
                streamId40 = soundPool.play(soundId40, 15, 15, 1, loop - 1, 1);
                soundPool.pause(streamId33);
                soundPool.pause(streamId34);
                soundPool.pause(streamId35);
                soundPool.pause(streamId36);
                soundPool.pause(streamId37);
                soundPool.pause(streamId38);
                soundPool.pause(streamId39);


            }
        });

        return view;
    }

    private void playClickSound() {
        try {
            if (clickPlayer == null) {
                // MediaPlayer.create returns null when it cannot prepare the clip. start then
                // throws, the catch logs it, and the next click tries to create the player again.
                clickPlayer = MediaPlayer.create(getContext(), R.raw.mp_onclick);
            }
            // A player that has finished its last run starts again from the beginning.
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
        // The null check covers a fragment closed before any click. Clearing the field lets
        // playClickSound build a new player if it is called again.
        if (clickPlayer != null) {
            clickPlayer.release();
            clickPlayer = null;
        }
    }
}
