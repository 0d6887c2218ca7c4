/*
 * Shows one page of eight tappable animal tiles and plays each tile's sound through one shared
 * SoundPool. Three buttons move to the neighbouring pages or finish the activity. onCreateView
 * inflates the layout, binds the views, builds the pool, queues all eight sounds for loading and
 * attaches every click handler. The handlers then share state kept in fields: the sound ids, the
 * last stream id of each tile and the lazily made click player. Each tile tap leaves at most its
 * own animal sound playing, and the pool lives only as long as the view, while the click player
 * lasts until onDestroy.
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
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valsavan.taelimalhuruf.AnimalSound.AnimalSound;
import com.valsavan.taelimalhuruf.R;

/**
 * Keeps its audio state in public fields so the anonymous listeners and the static click helper
 * can reach it through the fragment instance.
 */
public class AnimalFourFragment extends Fragment {

    /**
     * Created on the first button click and reused for later ones; released and set back to null
     * in onDestroy.
     */
    public MediaPlayer clickSound;
    public Button nextButton, prefButton, extButton;

    public RelativeLayout animal25Layout, animal26Layout, animal27Layout, animal28Layout,
            animal29Layout, animal30Layout, animal31Layout, animal32Layout;

    /**
     * Built in onCreateView and released in onDestroyView, so it is usable only while the view
     * exists.
     */
    public SoundPool soundPool;

    /**
     * Ids returned by load, one per tile; they belong to the pool that made them and are
     * reassigned each time the view is rebuilt.
     */
    public int soundId25, soundId26, soundId27, soundId28, soundId29, soundId30, soundId31, soundId32;
    /**
     * Id from the latest play call for each tile; it stays at the int default 0 until that tile is
     * first tapped, and each tap overwrites it with the new stream.
     */
    public int streamId25, streamId26, streamId27, streamId28, streamId29, streamId30, streamId31, streamId32;



    /**
     * Static and taking the fragment explicitly so the listeners can pass AnimalFourFragment.this.
     * Any failure, such as create returning null when no context is attached and start then
     * throwing, is caught and only printed, so a missing click sound never stops the navigation
     * that follows.
     */
    public static void playClickSound(AnimalFourFragment animalFourFragment) {
        try {
            if (animalFourFragment.clickSound == null) {
                animalFourFragment.clickSound = MediaPlayer.create(animalFourFragment.getContext(), R.raw.mp_onclick);
            }
            animalFourFragment.clickSound.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_four, container, false);

        // Initialize Buttons
        nextButton =  rootView.findViewById(R.id.but_Animal_Four_Next);
        prefButton =  rootView.findViewById(R.id.but_Animal_Four_Pref);
        extButton =  rootView.findViewById(R.id.but_Animal_Four_Ext);

        // Initialize Layouts
        animal25Layout = rootView.findViewById(R.id.animal_25);
        animal26Layout = rootView.findViewById(R.id.animal_26);
        animal27Layout = rootView.findViewById(R.id.animal_27);
        animal28Layout = rootView.findViewById(R.id.animal_28);
        animal29Layout = rootView.findViewById(R.id.animal_29);
        animal30Layout = rootView.findViewById(R.id.animal_30);
        animal31Layout = rootView.findViewById(R.id.animal_31);
        animal32Layout = rootView.findViewById(R.id.animal_32);

        // The builder only exists from Lollipop on; older devices fall back to the deprecated
        // constructor on the music stream with quality 0. Both cap the pool at five simultaneous
        // streams.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(5)
                    .build();
        } else {
            soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        }

        // load works in the background and returns the id at once; a tile tapped before its sample
        // has finished loading gets a failed play, which returns stream id 0.
        soundId25 = soundPool.load(getContext(), R.raw.sound_anim_25, 1);
        soundId26= soundPool.load(getContext(), R.raw.sound_anim_26, 1);
        soundId27 = soundPool.load(getContext(), R.raw.sound_anim_27, 1);
        soundId28= soundPool.load(getContext(), R.raw.sound_anim_28, 1);
        soundId29 = soundPool.load(getContext(), R.raw.sound_anim_29, 1);
        soundId30 = soundPool.load(getContext(), R.raw.sound_anim_30, 1);
        soundId31 = soundPool.load(getContext(), R.raw.sound_anim_31, 1);
        soundId32 = soundPool.load(getContext(), R.raw.sound_anim_32, 1);



        // When Pressing Next Button
        nextButton .setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Play Click Sound
                playClickSound(AnimalFourFragment.this);

                //open the fifth View
                Fragment fragment = new AnimalFiveFragment();
                //create fragment manager
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

                //replace fragment
                FragmentTransaction ft = fragmentManager.beginTransaction();
                // Replacing the shared container swaps the next page in, and addToBackStack lets
                // the back key return here, which rebuilds this view and a fresh pool.
                ft.replace(R.id.container, fragment);
                ft.addToBackStack(null);
                ft.commit();

                // Pauses every stream still active in this pool so the animal sound stops as the
                // page changes; the commit is asynchronous, so this runs before onDestroyView
                // releases the pool.
                soundPool.autoPause();
            }
        });

        // When Pressing Exit Button
        extButton .setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //Animate the button
                extButton .startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.image_click));

                // Play Click Sound
                playClickSound(AnimalFourFragment.this);

                // Finishes the activity held in the static AnimalSound.activity field rather than
                // the one returned by getActivity().
                AnimalSound.activity.finish();
            }
        });


        // When Pressing Previous Button
        prefButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Play Click Sound
                playClickSound(AnimalFourFragment.this);

                //open the third View
                Fragment fragment = new AnimalThreeFragment();
                //create fragment manager
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

                //replace fragment
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.replace(R.id.container, fragment);
                ft.addToBackStack(null);
                ft.commit();

                // Same silencing as the forward button, for the step back to the third page.
                soundPool.autoPause();

            }
        });


        // Play Sound When Pressing Sound Image
        animal25Layout .setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Pausing this tile's previous stream before replaying means a second tap starts
                // the sound over as a new stream instead of layering two copies. The play
                // arguments are the left and right volume, priority 1, loop 0 for a single play
                // and rate 1 for normal speed.
                soundPool.pause(streamId25);
                streamId25 = soundPool.play(soundId25, 15, 15, 1, 0, 1f);
                // Pausing the other seven stream ids stops any animal still sounding. For example,
                // tapping tile 25 and then tile 26 leaves stream 25 paused and only 26 audible. An
                // id of 0 from a tile never tapped, or one whose sound has ended, matches no
                // playing stream and has no effect.
                soundPool.pause(streamId26);
                soundPool.pause(streamId27);
                soundPool.pause(streamId28);
                soundPool.pause(streamId29);
                soundPool.pause(streamId30);
                soundPool.pause(streamId31);
                soundPool.pause(streamId32);

            }
        });

        // Play Sound When Pressing Sound Image
        animal26Layout .setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same restart-then-silence-others pattern as tile 25, here keeping only tile 26
                // audible.
                soundPool.pause(streamId26);
                streamId26 = soundPool.play(soundId26, 15, 15, 1, 0, 1f);
                soundPool.pause(streamId25);
                soundPool.pause(streamId27);
                soundPool.pause(streamId28);
                soundPool.pause(streamId29);
                soundPool.pause(streamId30);
                soundPool.pause(streamId31);
                soundPool.pause(streamId32);

            }
        });

        // Play Sound When Pressing Sound Image
        animal27Layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                soundPool.pause(streamId27);
                streamId27 = soundPool.play(soundId27, 15, 15, 1, 0, 1f);
                soundPool.pause(streamId25);
                soundPool.pause(streamId26);
                soundPool.pause(streamId28);
                soundPool.pause(streamId29);
                soundPool.pause(streamId30);
                soundPool.pause(streamId31);
                soundPool.pause(streamId32);

            }
        });

        // Play Sound When Pressing Sound Image
        animal28Layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tile 28 follows the same order: its own old stream is paused, the new one
                // started, then the other seven paused.
                soundPool.pause(streamId28);
                streamId28 = soundPool.play(soundId28, 15, 15, 1, 0, 1f);
                soundPool.pause(streamId25);
                soundPool.pause(streamId26);
                soundPool.pause(streamId27);
                soundPool.pause(streamId29);
                soundPool.pause(streamId30);
                soundPool.pause(streamId31);
                soundPool.pause(streamId32);

            }
        });


        // Play Sound When Pressing Sound Image
        animal29Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.pause(streamId29);
                streamId29 = soundPool.play(soundId29, 15, 15, 1, 0, 1f);
                soundPool.pause(streamId25);
                soundPool.pause(streamId26);
                soundPool.pause(streamId27);
                soundPool.pause(streamId28);
                soundPool.pause(streamId30);
                soundPool.pause(streamId31);
                soundPool.pause(streamId32);

            }
        });


        // Play Sound When Pressing Sound Image
        animal30Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.pause(streamId30);
                streamId30 = soundPool.play(soundId30, 15, 15, 1, 0, 1f);
                soundPool.pause(streamId25);
                soundPool.pause(streamId26);
                soundPool.pause(streamId27);
                soundPool.pause(streamId28);
                soundPool.pause(streamId29);
                soundPool.pause(streamId31);
                soundPool.pause(streamId32);

            }
        });

        // Play Sound When Pressing Sound Image
        animal31Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.pause(streamId31);
                streamId31 = soundPool.play(soundId31, 15, 15, 1, 0, 1f);
                soundPool.pause(streamId25);
                soundPool.pause(streamId26);
                soundPool.pause(streamId27);
                soundPool.pause(streamId28);
                soundPool.pause(streamId29);
                soundPool.pause(streamId30);
                soundPool.pause(streamId32);

            }
        });

        // Play Sound When Pressing Sound Image
        animal32Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last tile repeats the pattern; adding a tile means adding its pause call to
                // all eight other handlers as well, or the new sound will overlap the rest.
                soundPool.pause(streamId32);
                streamId32 = soundPool.play(soundId32, 15, 15, 1, 0, 1f);
                soundPool.pause(streamId25);
                soundPool.pause(streamId26);
                soundPool.pause(streamId27);
                soundPool.pause(streamId28);
                soundPool.pause(streamId29);
                soundPool.pause(streamId30);
                soundPool.pause(streamId31);

            }
        });


        return rootView;
    }

    /**
     * Tearing down the pool with the view is safe for the sound ids because onCreateView loads all
     * eight again and overwrites them on return.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pool is built with the view, so it goes with it; coming back builds a new one.
        soundPool.release();
    }

    @Override
    public void onDestroy() {
        // The click player is not tied to the view, so it survives back-stack round trips and is
        // released only once the fragment itself is destroyed; nulling it lets playClickSound
        // build a new one if it is called again.
        super.onDestroy();
        if (clickSound != null) {
            clickSound.release();
            clickSound = null;
        }
    }
}
