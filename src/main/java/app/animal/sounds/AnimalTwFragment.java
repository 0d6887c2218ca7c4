/*
 * Shows the second page of animals: eight tiles that each play one animal sound, plus three
 * buttons for the next page, the previous page and exit. All tile taps share one SoundPool, and
 * each tap pauses every other tile's last stream so only the newest sound is heard. The next and
 * previous buttons play a click, swap the container to AnimalThreeFragment or AnimalOnFragment on
 * the back stack, and pause the pool. The SoundPool lives from onCreateView to onDestroyView,
 * while the click MediaPlayer is created on first use and kept until onDestroy, so it survives
 * page swaps.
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

public class AnimalTwFragment extends Fragment {

    /**
     * nextButton opens AnimalThreeFragment, prefButton opens AnimalOnFragment and extButton
     * finishes the host activity.
     */
    public Button nextButton,prefButton,extButton;
    /**
     * Eight tappable tiles, each bound in onCreateView to one sample and one stream field below.
     */
    public RelativeLayout animal9Layout,animal10Layout,animal11Layout,animal12Layout,animal13Layout,animal14Layout,animal15Layout,animal16Layout;
    public SoundPool soundPool;
    /**
     * Sample IDs returned by SoundPool.load, one per tile; they are set once per view and are
     * valid only for the pool that made them.
     */
    public int soundAnim9Id,soundAnim10Id,soundAnim11Id,soundAnim12Id,soundAnim13Id,soundAnim14Id,soundAnim15Id,soundAnim16Id;
    /**
     * Stream ID of each tile's latest play; it is 0 until the tile is first tapped and is
     * overwritten on every tap.
     */
    public int streamAnim9,streamAnim10,streamAnim11,streamAnim12,streamAnim13,streamAnim14,streamAnim15,streamAnim16;

    // Builds the second animals page: navigation buttons and one sound per animal
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment returns the view and the container adds it
        // itself.
        View v=inflater.inflate(R.layout.fragment_tw, container, false);

        nextButton = (Button) v.findViewById(R.id.but_Animal_Tw_Next);
        prefButton = (Button) v.findViewById(R.id.but_Animal_Tw_Pref);
        extButton = (Button) v.findViewById(R.id.but_Animal_Tw_Ext);

        animal9Layout = (RelativeLayout) v.findViewById(R.id.animal_9);
        animal10Layout = (RelativeLayout) v.findViewById(R.id.animal_10);
        animal11Layout = (RelativeLayout) v.findViewById(R.id.animal_11);
        animal12Layout = (RelativeLayout) v.findViewById(R.id.animal_12);
        animal13Layout = (RelativeLayout) v.findViewById(R.id.animal_13);
        animal14Layout = (RelativeLayout) v.findViewById(R.id.animal_14);
        animal15Layout = (RelativeLayout) v.findViewById(R.id.animal_15);
        animal16Layout = (RelativeLayout) v.findViewById(R.id.animal_16);

        // SoundPool.Builder needs API 21; older devices use the constructor with the music stream
        // and quality 0. Both cap playback at 5 streams, and a sixth play stops the
        // lowest-priority stream, the oldest one on a tie.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            soundPool=new SoundPool.Builder()
                    .setMaxStreams(5)
                    .build();
        }else{
            soundPool=new SoundPool(5, AudioManager.STREAM_MUSIC,0);
        }

        // load returns the sample ID at once and decodes in the background; the last argument is
        // the load priority.
        soundAnim9Id=soundPool.load(getContext(),R.raw.sound_anim_9,1);
        soundAnim10Id=soundPool.load(getContext(),R.raw.sound_anim_10,1);
        soundAnim11Id=soundPool.load(getContext(),R.raw.sound_anim_11,1);
        soundAnim12Id=soundPool.load(getContext(),R.raw.sound_anim_12,1);
        soundAnim13Id=soundPool.load(getContext(),R.raw.sound_anim_13,1);
        soundAnim14Id=soundPool.load(getContext(),R.raw.sound_anim_14,1);
        soundAnim15Id=soundPool.load(getContext(),R.raw.sound_anim_15,1);
        soundAnim16Id=soundPool.load(getContext(),R.raw.sound_anim_16,1);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The click plays before the transaction, so it is heard as the page changes.
                playClickSound(AnimalTwFragment.this);

                AnimalThreeFragment animalThreeFragment=new AnimalThreeFragment();
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.container, animalThreeFragment);
                // Back then returns to this page; the replace destroys this view, so onDestroyView
                // releases the pool, and coming back runs onCreateView again with a new pool and
                // new sample IDs.
                transaction.addToBackStack(null);
                // commit only schedules the transaction, so the pool is still alive when autoPause
                // below pauses every stream it is playing.
                transaction.commit();

                soundPool.autoPause();
            }
        });

        extButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the exit button runs the click animation before acting.
                Animation myAnim=AnimationUtils.loadAnimation(getContext(),R.anim.image_click);
                extButton.startAnimation(myAnim);

                playClickSound(AnimalTwFragment.this);

                // Finishes the activity held in AnimalSound's static activity field.
                AnimalSound.activity.finish();
            }
        });

        prefButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                playClickSound(AnimalTwFragment.this);

                AnimalOnFragment animalOnFragment=new AnimalOnFragment();

                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.container, animalOnFragment);
                transaction.addToBackStack(null);
                transaction.commit();

                soundPool.autoPause();
            }
        });

        // Each tile handler runs the same order: pause its own last stream, play its sample once,
        // store the new stream ID, then pause the other seven. Example: tile 9 is playing as, say,
        // stream 4 and tile 12 is tapped; streamAnim12 is still 0, so its pause does nothing, tile
        // 12 plays as stream 5, and stream 4 is paused.
        animal9Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing the old stream first keeps a repeated tap on the same tile from layering
                // the sound over itself; the paused stream is never resumed, and once the field is
                // overwritten nothing refers to it.
                soundPool.pause(streamAnim9);
                // The arguments are left and right volume, priority 1, loop 0 for a single play,
                // and rate 1 for normal speed.
                streamAnim9=soundPool.play(soundAnim9Id,15f,15f,1,0,1);
                // The other streams are paused, not stopped; a pause on a stream that has ended or
                // was never started has no effect.
                soundPool.pause(streamAnim10);
                soundPool.pause(streamAnim11);
                soundPool.pause(streamAnim12);
                soundPool.pause(streamAnim13);
                soundPool.pause(streamAnim14);
                soundPool.pause(streamAnim15);
                soundPool.pause(streamAnim16);
            }
        });

        // Same pattern as tile 9, with tile 10's own stream paused and replaced and tile 9's
        // stream among the seven others.
        animal10Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.pause(streamAnim10);
                streamAnim10=soundPool.play(soundAnim10Id,15f,15f,1,0,1);
                soundPool.pause(streamAnim9);
                soundPool.pause(streamAnim11);
                soundPool.pause(streamAnim12);
                soundPool.pause(streamAnim13);
                soundPool.pause(streamAnim14);
                soundPool.pause(streamAnim15);
                soundPool.pause(streamAnim16);
            }
        });

        animal11Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.pause(streamAnim11);
                streamAnim11=soundPool.play(soundAnim11Id,15f,15f,1,0,1);
                soundPool.pause(streamAnim9);
                soundPool.pause(streamAnim10);
                soundPool.pause(streamAnim12);
                soundPool.pause(streamAnim13);
                soundPool.pause(streamAnim14);
                soundPool.pause(streamAnim15);
                soundPool.pause(streamAnim16);
            }
        });

        animal12Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.pause(streamAnim12);
                streamAnim12=soundPool.play(soundAnim12Id,15f,15f,1,0,1);
                soundPool.pause(streamAnim9);
                soundPool.pause(streamAnim10);
                soundPool.pause(streamAnim11);
                soundPool.pause(streamAnim13);
                soundPool.pause(streamAnim14);
                soundPool.pause(streamAnim15);
                soundPool.pause(streamAnim16);
            }
        });

        animal13Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.pause(streamAnim13);
                streamAnim13=soundPool.play(soundAnim13Id,15f,15f,1,0,1);
                soundPool.pause(streamAnim9);
                soundPool.pause(streamAnim10);
                soundPool.pause(streamAnim11);
                soundPool.pause(streamAnim12);
                soundPool.pause(streamAnim14);
                soundPool.pause(streamAnim15);
                soundPool.pause(streamAnim16);
            }
        });

        animal14Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.pause(streamAnim14);
                streamAnim14=soundPool.play(soundAnim14Id,15f,15f,1,0,1);
                soundPool.pause(streamAnim9);
                soundPool.pause(streamAnim10);
                soundPool.pause(streamAnim11);
                soundPool.pause(streamAnim12);
                soundPool.pause(streamAnim13);
                soundPool.pause(streamAnim15);
                soundPool.pause(streamAnim16);
            }
        });

        animal15Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.pause(streamAnim15);
                streamAnim15=soundPool.play(soundAnim15Id,15f,15f,1,0,1);
                soundPool.pause(streamAnim9);
                soundPool.pause(streamAnim10);
                soundPool.pause(streamAnim11);
                soundPool.pause(streamAnim12);
                soundPool.pause(streamAnim13);
                soundPool.pause(streamAnim14);
                soundPool.pause(streamAnim16);
            }
        });

        // Last tile; its pause list covers tiles 9 to 15, so every tile's handler silences all
        // seven other tiles.
        animal16Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.pause(streamAnim16);
                streamAnim16=soundPool.play(soundAnim16Id,15f,15f,1,0,1);
                soundPool.pause(streamAnim9);
                soundPool.pause(streamAnim10);
                soundPool.pause(streamAnim11);
                soundPool.pause(streamAnim12);
                soundPool.pause(streamAnim13);
                soundPool.pause(streamAnim14);
                soundPool.pause(streamAnim15);
            }
        });

        return v;
    }

    /**
     * One click player shared by all three buttons; it is kept across page swaps and is released
     * and nulled only in onDestroy.
     */
    public MediaPlayer clickSound;
    /**
     * Static, but it acts only on the given fragment's clickSound field, so the anonymous
     * listeners pass AnimalTwFragment.this.
     */
    public static void playClickSound(AnimalTwFragment fragment) {
        try {
            // The player is built once and restarted on later clicks; after onDestroy nulls it,
            // this check builds a new one.
            if (fragment.clickSound == null){
                fragment.clickSound = MediaPlayer.create(fragment.getContext(), R.raw.mp_onclick);
            }
            fragment.clickSound.start();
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
        // The click player outlives the view because back-stack swaps destroy only the view; it is
        // freed here when the fragment itself goes away, and the field is nulled so playClickSound
        // would build a fresh one.
        if (clickSound != null) {
            clickSound.release();
            clickSound = null;
        }
    }
}
