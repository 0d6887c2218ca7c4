/*
 * Exercises the learning menu and its screens: the Arabic and English letter pagers and the
 * numbers screen. Pages are found by their position after the looper has run. Sounds are checked
 * through the screens' player fields and through Robolectric's record of pool plays. The numbers
 * language is read back from new instances, so it has to outlive a single activity. The last test
 * leaves each screen in two ways and then uses Host to count media players that were not released.
 */
package com.valsavan.taelimalhuruf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.valsavan.taelimalhuruf.TestActivity.Tests_Activity_On;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.Arrays;

public class LearnTest extends Host {

    /** The page the pager shows once its scroll has run, found by where it lies. */
    static View page(ViewPager pager) {
        // A second of looper time lets a smooth scroll started by next or previous settle before
        // any positions are read.
        idle(1000);
        pager.computeScroll();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // Pages lie side by side, one pager width apart, and the pager also keeps neighbours
            // as children, so the shown page is the child whose left edge equals item times width.
            // For example, at item 2 with a width of 480, that is the child at 960.
            if (child.getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return child;
            }
        }
        // Fails the test when no child lines up with the current item.
        throw new AssertionError("no page shown");
    }

    @Test
    public void learnMenuOpensItsFourScreensAndCloses() {
        ActivityLearn learn = fromHome(R.id.btn_A, ActivityLearn.class);
        learn.findViewById(R.id.but_a).performClick();
        // Each started call takes the next recorded intent and does not open the screen, so the
        // four checks must follow the four clicks in the same order.
        started(learn, Learn_Arabic.class);
        learn.findViewById(R.id.but_b).performClick();
        started(learn, Learn_English.class);
        learn.findViewById(R.id.but_c).performClick();
        started(learn, Tests_Activity_On.class);
        learn.findViewById(R.id.but_d).performClick();
        started(learn, Phone_Activity.class);
        learn.findViewById(R.id.close).performClick();
        assertTrue(learn.isFinishing());
    }

    @Test
    public void arabicLettersShowPagesPlayWordsAndToggleMusic() {
        ActivityLearn learn = fromHome(R.id.btn_A, ActivityLearn.class);
        learn.findViewById(R.id.but_a).performClick();
        Learn_Arabic arabic = opened(learn, Learn_Arabic.class);
        ViewPager pager = arabic.viewPager;
        // One page for each of the 28 Arabic letters.
        assertEquals(28, pager.getAdapter().getCount());

        View page = page(pager);
        assertEquals(R.drawable.mg1, drawn(page.findViewById(R.id.imageview)));
        assertEquals(R.drawable.h_1, drawn(page.findViewById(R.id.mImage_Ahrf)));
        assertEquals("اسد", ((TextView) page.findViewById(R.id.descript1)).getText().toString());
        // The first page's background is an opaque colour, and the second page uses a different
        // one.
        assertEquals(0xfffdc077, ((ColorDrawable) page.findViewById(R.id.bagroun).getBackground()).getColor());

        page.findViewById(R.id.btn_play).performClick();
        assertTrue(arabic.soundPlayer.isPlaying());

        page.findViewById(R.id.btn_next).performClick();
        View second = page(pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.drawable.mg2, drawn(second.findViewById(R.id.imageview)));
        assertEquals(0xffffde20, ((ColorDrawable) second.findViewById(R.id.bagroun).getBackground()).getColor());
        // After moving on, soundPlayer is null, so leaving a page drops its word sound.
        assertNull(arabic.soundPlayer);
        second.findViewById(R.id.btn_pref).performClick();
        // Previous also scrolls smoothly, so the looper runs before the item is read back.
        idle(1000);
        assertEquals(0, pager.getCurrentItem());

        View audio = page(pager).findViewById(R.id.audio);
        // The first audio click pauses the music and swaps the icon to the off drawable, and the
        // second click restores both. The icon is looked up on a freshly found page each time.
        audio.performClick();
        assertFalse(arabic.musicPlayer.isPlaying());
        assertEquals(R.drawable.icon_sount_off, background(page(pager).findViewById(R.id.img_audio)));
        audio.performClick();
        assertTrue(arabic.musicPlayer.isPlaying());
        assertEquals(R.drawable.icon_sound_on, background(page(pager).findViewById(R.id.img_audio)));

        page(pager).findViewById(R.id.close).performClick();
        assertTrue(arabic.isFinishing());
        // Closing the screen leaves musicPlayer null as well as finishing it.
        assertNull(arabic.musicPlayer);
    }

    @Test
    public void backLeavesTheArabicLettersAndReleasesThePlayers() {
        Learn_Arabic arabic = Robolectric.buildActivity(Learn_Arabic.class).setup().get();
        // Tapping the picture, which starts the word sound in the English test, gives back a sound
        // player to let go of as well as the music.
        page(arabic.viewPager).findViewById(R.id.imageview).performClick();
        arabic.onBackPressed();
        assertTrue(arabic.isFinishing());
        assertNull(arabic.musicPlayer);
        assertNull(arabic.soundPlayer);
    }

    @Test
    public void englishLettersShowTwentySixPages() {
        ActivityLearn learn = fromHome(R.id.btn_A, ActivityLearn.class);
        learn.findViewById(R.id.but_b).performClick();
        Learn_English english = opened(learn, Learn_English.class);
        ViewPager pager = english.viewPager;
        assertEquals(26, pager.getAdapter().getCount());

        View page = page(pager);
        assertEquals(R.drawable.mg3, drawn(page.findViewById(R.id.imageview)));
        assertEquals(R.drawable.eng_1, drawn(page.findViewById(R.id.mImage_Ahrf)));
        // The first English page shows its word in descript, while the last page uses descript1.
        assertEquals("Apple", ((TextView) page.findViewById(R.id.descript)).getText().toString());
        page.findViewById(R.id.imageview).performClick();
        assertTrue(english.soundPlayer.isPlaying());

        // Jumps straight to the last of the 26 items, without smooth scrolling.
        pager.setCurrentItem(25, false);
        View last = page(pager);
        assertEquals(R.drawable.zebra, drawn(last.findViewById(R.id.imageview)));
        assertEquals(R.drawable.eng_26, drawn(last.findViewById(R.id.mImage_Ahrf)));
        assertEquals("Zebra", ((TextView) last.findViewById(R.id.descript1)).getText().toString());
        last.findViewById(R.id.btn_next).performClick();
        // Next on the last page leaves the pager on item 25, so it does not wrap round.
        assertEquals(25, pager.getCurrentItem());

        english.onBackPressed();
        assertTrue(english.isFinishing());
        assertNull(english.musicPlayer);
    }

    @Test
    public void numbersShowAndSayEachDigit() {
        ActivityLearn learn = fromHome(R.id.btn_A, ActivityLearn.class);
        learn.findViewById(R.id.but_d).performClick();
        Phone_Activity numbers = opened(learn, Phone_Activity.class);
        numbers.findViewById(R.id.but_3).performClick();
        assertEquals(R.drawable.imb_nmbr_03, drawn(numbers.findViewById(R.id.imb_nmbr_arabic)));
        assertEquals(R.drawable.number_carton_3, drawn(numbers.findViewById(R.id.imb_nmbr_english)));
        // The shadow's record keeps every resource played, so the same shadow can check digit 9
        // after digit 3.
        ShadowSoundPool sounds = shadowOf(numbers.soundPool);
        assertTrue(sounds.wasResourcePlayed(R.raw.number_3));
        numbers.findViewById(R.id.but_9).performClick();
        assertEquals(R.drawable.imb_nmbr_09, drawn(numbers.findViewById(R.id.imb_nmbr_arabic)));
        assertTrue(sounds.wasResourcePlayed(R.raw.number_9));

        numbers.findViewById(R.id.audio).performClick();
        assertFalse(numbers.backgroundMusic.isPlaying());
        assertEquals(R.drawable.icon_sount_off, background(numbers.findViewById(R.id.img_audio)));
        numbers.findViewById(R.id.audio).performClick();
        assertTrue(numbers.backgroundMusic.isPlaying());

        numbers.findViewById(R.id.close).performClick();
        assertTrue(numbers.isFinishing());
        // Close both finishes the screen and leaves backgroundMusic null.
        assertNull(numbers.backgroundMusic);
    }

    @Test
    public void theNumbersLanguageIsKeptForTheNextStart() {
        // English shows first because each test starts with fresh stored preferences, as
        // Robolectric resets them between tests.
        Phone_Activity numbers = Robolectric.buildActivity(Phone_Activity.class).setup().get();
        assertEquals(View.VISIBLE, numbers.englishScreen.getVisibility());
        assertEquals(View.GONE, numbers.arabicScreen.getVisibility());
        numbers.languageButton.performClick();
        assertEquals(View.VISIBLE, numbers.arabicScreen.getVisibility());
        assertEquals(View.GONE, numbers.englishScreen.getVisibility());

        // A new instance shows Arabic, so the choice is stored beyond the activity. A toggle back
        // then makes a third instance show English again.
        Phone_Activity again = Robolectric.buildActivity(Phone_Activity.class).setup().get();
        assertEquals(View.VISIBLE, again.arabicScreen.getVisibility());
        assertEquals(View.GONE, again.englishScreen.getVisibility());
        again.languageButton.performClick();
        Phone_Activity third = Robolectric.buildActivity(Phone_Activity.class).setup().get();
        assertEquals(View.VISIBLE, third.englishScreen.getVisibility());
    }

    @Test
    public void theLearningScreensLetGoOfTheirSoundsHoweverTheyAreLeft() {
        // Each of three screens is left twice: once by the lifecycle alone, and once by back and a
        // further audio click before the lifecycle ends it.
        for (Class<? extends Activity> screen : Arrays.asList(Learn_Arabic.class, Learn_English.class, Phone_Activity.class)) {
            for (boolean back : new boolean[]{false, true}) {
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
                Activity learn = controller.get();
                // The numbers screen has no play button, so its digit 1 stands for the sound
                // button.
                View sound = learn.findViewById(screen == Phone_Activity.class ? R.id.but_1 : R.id.btn_play);
                // Two taps replay the sound over itself, and two audio clicks pause and then
                // resume the music.
                sound.performClick();
                sound.performClick();
                learn.findViewById(R.id.audio).performClick();
                learn.findViewById(R.id.audio).performClick();
                if (back) {
                    learn.onBackPressed();
                    // An audio click after back means any player made or resumed then would still
                    // be counted by held below.
                    learn.findViewById(R.id.audio).performClick();
                }
                // After destroy, held must find no player short of the END state, meaning every
                // player made during the test was released.
                controller.pause().stop().destroy();
                assertEquals(screen.getSimpleName(), 0, held());
                if (learn instanceof Phone_Activity) {
                    // Only the numbers screen has a SoundPool, and released reads its private
                    // state field.
                    assertTrue(released(((Phone_Activity) learn).soundPool));
                }
            }
        }
    }
}
