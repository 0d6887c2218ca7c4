/*
 * Tests the animal sound pages and the piano. Animal pages are fragments in one container, reached
 * by next buttons and read from the fragment manager after the looper runs. Their sound pools and
 * view ids are found by reflection from names built at run time. Piano keys receive raw touch
 * events, and the checks read the pool's played record, button backgrounds and the animation
 * views. The last tests destroy each screen and check that its pools are released and no media
 * player is held.
 */
package com.valsavan.taelimalhuruf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.animal.sounds.AnimalFiveFragment;
import app.animal.sounds.AnimalFourFragment;
import app.animal.sounds.AnimalOnFragment;
import app.animal.sounds.AnimalSixFragment;
import app.animal.sounds.AnimalThreeFragment;
import app.animal.sounds.AnimalTwFragment;

import com.valsavan.taelimalhuruf.AnimalSound.AnimalSound;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

public class SoundsTest extends Host {

    static AnimalSound animalSound() {
        ActivityGame games = fromHome(R.id.btn_B, ActivityGame.class);
        games.findViewById(R.id.but_animal_sound).performClick();
        return opened(games, AnimalSound.class);
    }

    static Fragment page(AnimalSound screen) {
        // Running the looper lets a pending fragment transaction commit before the container is
        // read.
        idle(100);
        return screen.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static SoundPool pool(Fragment page) throws Exception {
        // soundPool is read by name as a public field, because each page is a different fragment
        // class.
        return (SoundPool) page.getClass().getField("soundPool").get(page);
    }

    /** Taps each of the page's eight animals and checks that each plays its own sound. */
    static void tapAnimals(Fragment page, int first) throws Exception {
        // Page i holds animals 1+8i to 8+8i, so the first page has 1 to 8 and the sixth has 41 to
        // 48.
        for (int n = first; n < first + 8; n++) {
            // The tile id and its sound are looked up by name, so animal_9 pairs with
            // sound_anim_9.
            int tile = R.id.class.getField("animal_" + n).getInt(null);
            int sound = R.raw.class.getField("sound_anim_" + n).getInt(null);
            // Checking that the sound was not played before the tap stops an earlier play from
            // passing the check.
            assertFalse(shadowOf(pool(page)).wasResourcePlayed(sound));
            page.getView().findViewById(tile).performClick();
            assertTrue(shadowOf(pool(page)).wasResourcePlayed(sound));
        }
    }

    static void tap(Fragment page, String button) throws Exception {
        page.getView().findViewById(R.id.class.getField(button).getInt(null)).performClick();
    }

    @Test
    public void animalSoundsPlayOnSixPages() throws Exception {
        AnimalSound screen = animalSound();
        Class<?>[] pages = {AnimalOnFragment.class, AnimalTwFragment.class, AnimalThreeFragment.class,
                AnimalFourFragment.class, AnimalFiveFragment.class, AnimalSixFragment.class};
        String[] names = {"On", "Tw", "Three", "Four", "Five", "Six"};
        // There are six pages, and next is pressed on the first five only, because the sixth ends
        // with an exit button.
        for (int i = 0; i < 6; i++) {
            Fragment page = page(screen);
            assertEquals(pages[i], page.getClass());
            tapAnimals(page, 1 + 8 * i);
            if (i < 5) {
                tap(page, "but_Animal_" + names[i] + "_Next");
            }
        }
        // Five next presses leave five entries on the back stack.
        assertEquals(5, screen.getSupportFragmentManager().getBackStackEntryCount());
        tap(page(screen), "but_Animal_Six_Ext");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void animalPagesGoBackAndBackLeavesTheScreen() throws Exception {
        AnimalSound screen = animalSound();
        tap(page(screen), "but_Animal_On_Next");
        tap(page(screen), "but_Animal_Tw_Next");
        assertEquals(AnimalThreeFragment.class, page(screen).getClass());
        // Each previous button returns to the page before it.
        tap(page(screen), "but_Animal_Three_Pref");
        assertEquals(AnimalTwFragment.class, page(screen).getClass());
        tap(page(screen), "but_Animal_Tw_Pref");
        assertEquals(AnimalOnFragment.class, page(screen).getClass());
        assertFalse(screen.isFinishing());
        // Once the earlier pages have been popped, back finishes the screen.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    // Piano

    static Piano_Activity piano() {
        ActivityGame games = fromHome(R.id.btn_B, ActivityGame.class);
        games.findViewById(R.id.but_piano).performClick();
        return opened(games, Piano_Activity.class);
    }

    static void touch(View key, int action) {
        // A touch at (1, 1) inside the key, with zero times and no meta state.
        key.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
    }

    @Test
    public void pianoKeysPlayAndShowTheirNotes() {
        Piano_Activity piano = piano();
        // The animation view stays hidden until a key is pressed.
        assertEquals(View.GONE, piano.animationView.getVisibility());
        touch(piano.miButton, MotionEvent.ACTION_DOWN);
        assertEquals(View.VISIBLE, piano.animationView.getVisibility());
        assertEquals(View.VISIBLE, piano.animationView2.getVisibility());
        assertEquals("MI", piano.screenText.getText().toString());
        assertEquals(R.drawable.but_biano_2, background(piano.miButton));
        assertTrue(shadowOf(piano.soundPool).wasResourcePlayed(R.raw.biano_3));
        touch(piano.miButton, MotionEvent.ACTION_UP);
        assertEquals(R.drawable.but_biano, background(piano.miButton));

        // A black key plays its own sound but leaves the screen text at MI.
        touch(piano.blackKey2, MotionEvent.ACTION_DOWN);
        assertEquals(R.drawable.but_biano_black_2, background(piano.blackKey2));
        assertTrue(shadowOf(piano.soundPool).wasResourcePlayed(R.raw.biano_black_2));
        assertEquals("MI", ((TextView) piano.findViewById(R.id.text_screen)).getText().toString());
        touch(piano.blackKey2, MotionEvent.ACTION_UP);
        assertEquals(R.drawable.but_biano_black, background(piano.blackKey2));

        touch(piano.doHighButton, MotionEvent.ACTION_DOWN);
        assertTrue(shadowOf(piano.soundPool).wasResourcePlayed(R.raw.biano_8));
        touch(piano.doHighButton, MotionEvent.ACTION_UP);
        // The animations are still shown 4.9 s after the last key and hidden by 5.1 s.
        idle(4900);
        assertEquals(View.VISIBLE, piano.animationView1.getVisibility());
        idle(200);
        assertEquals(View.GONE, piano.animationView.getVisibility());
        assertEquals(View.GONE, piano.animationView1.getVisibility());
        assertEquals(View.GONE, piano.animationView2.getVisibility());

        // A tune is started so that closing has a music player to let go of.
        piano.musicButton2.performClick();
        assertTrue(piano.musicPlayer.isPlaying());
        piano.findViewById(R.id.close).performClick();
        assertTrue(piano.isFinishing());
        assertNull(piano.musicPlayer);
    }

    @Test
    public void pianoPlaysOneTuneAtATime() {
        Piano_Activity piano = piano();
        piano.musicButton1.performClick();
        MediaPlayer first = piano.musicPlayer;
        assertTrue(first.isPlaying());
        // Tunes loop, and Host gives them an hour so the test never reaches a loop.
        assertTrue(first.isLooping());
        assertEquals(R.drawable.but_piano_music_on, background(piano.musicButton1));
        assertEquals(R.drawable.but_piano_music_of, background(piano.musicButton3));

        piano.musicButton3.performClick();
        // Choosing another tune ends the first player before the new one plays, and the buttons
        // swap their drawables.
        assertEquals(org.robolectric.shadows.ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(piano.musicPlayer.isPlaying());
        assertEquals(R.drawable.but_piano_music_of, background(piano.musicButton1));
        assertEquals(R.drawable.but_piano_music_on, background(piano.musicButton3));

        // Stop leaves musicPlayer null and sets the active button back to off.
        piano.musicStopButton.performClick();
        assertNull(piano.musicPlayer);
        assertEquals(R.drawable.but_piano_music_of, background(piano.musicButton3));

        piano.musicButton2.performClick();
        // Back with a tune playing also finishes the screen and drops the player.
        piano.onBackPressed();
        assertTrue(piano.isFinishing());
        assertNull(piano.musicPlayer);
    }

    @Test
    public void pianoLetsGoOfItsSoundsWhenLeft() {
        ActivityController<Piano_Activity> controller = Robolectric.buildActivity(Piano_Activity.class).setup();
        Piano_Activity piano = controller.get();
        // A tune is playing when close is clicked, so destroy must release both it and the pool.
        piano.musicButton1.performClick();
        piano.findViewById(R.id.close).performClick();
        controller.pause().stop().destroy();
        assertEquals(0, held());
        assertTrue(released(piano.soundPool));
    }

    @Test
    public void animalPagesLetGoOfTheirSoundsWhenLeft() throws Exception {
        ActivityController<AnimalSound> controller = Robolectric.buildActivity(AnimalSound.class).setup();
        AnimalSound screen = controller.get();
        List<SoundPool> pools = new ArrayList<>();
        String[] names = {"On", "Tw", "Three", "Four", "Five"};
        // Walks the first five pages, keeping each page's pool before pressing next.
        for (String name : names) {
            Fragment page = page(screen);
            pools.add(pool(page));
            tap(page, "but_Animal_" + name + "_Next");
        }
        Fragment last = page(screen);
        // Pools of the pages left behind are released before the screen itself ends.
        for (SoundPool left : pools) {
            assertTrue(released(left));
        }
        tap(last, "but_Animal_Six_Ext");
        controller.pause().stop().destroy();
        // The last page's pool is released once exit has been clicked and the activity destroyed.
        assertTrue(released(pool(last)));
        assertEquals(0, held());
    }
}
