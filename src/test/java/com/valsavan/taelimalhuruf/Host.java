package com.valsavan.taelimalhuruf;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * The host's part for the tests: media the players can open, and screens started the way the app
 * starts them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Host {

    /** Every media player made during the test. */
    static final List<MediaPlayer> players = new ArrayList<>();

    /**
     * Sounds last half a second. Robolectric's player posts each new loop of a looping sound twice,
     * so the looping tunes are given an hour, which no test reaches.
     */
    @Before
    public void media() {
        Context app = RuntimeEnvironment.getApplication();
        Set<DataSource> tunes = new HashSet<>();
        // The tunes are matched as android.resource URIs built from the resource id. Only a source
        // equal to one of these gets the hour; every other source, even the same sound opened
        // another way, gets 500 ms.
        for (int tune : new int[]{R.raw.mp_home, R.raw.music_biano_1, R.raw.music_biano_2, R.raw.music_biano_3}) {
            tunes.add(DataSource.toDataSource(app, Uri.parse("android.resource://" + app.getPackageName() + "/" + tune)));
        }
        // The second MediaInfo value is the preparation delay, so every player is prepared at
        // once.
        ShadowMediaPlayer.setMediaInfoProvider(
                source -> new ShadowMediaPlayer.MediaInfo(tunes.contains(source) ? 3_600_000 : 500, 0));
        // The list is static and outlives a test. Clearing it here keeps held() from counting
        // players made by earlier tests.
        players.clear();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /** Takes the home music away, as on a device that cannot play it: its player is not made. */
    public static void withoutMusic() {
        Context app = RuntimeEnvironment.getApplication();
        // This replaces the provider set in media(). The looping tunes then get 500 ms like any
        // other sound, and only the home music gets null.
        DataSource home = DataSource.toDataSource(app, Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.mp_home));
        ShadowMediaPlayer.setMediaInfoProvider(
                source -> source.equals(home) ? null : new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    /** How many of the test's media players are still held, not released. */
    public static long held() {
        // A player counts as held until release moves it to END. One made and never released stays
        // counted for the rest of the test.
        return players.stream().filter(player -> shadowOf(player).getState() != ShadowMediaPlayer.State.END).count();
    }

    /** Robolectric keeps no note of a released pool; the platform sets its player state to 0. */
    public static boolean released(SoundPool pool) {
        // This reads a private platform field by name and assumes it holds an int.
        return (int) ReflectionHelpers.getField(pool, "mState") == 0;
    }

    /** Checks that {@code from} asked for {@code expected} and returns that intent. */
    public static Intent started(Activity from, Class<?> expected) {
        // Each call takes the next start from the queue, so repeated calls check starts in the
        // order they were made. If nothing was started, the intent is null and the check fails
        // with a NullPointerException instead of an assertion message.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Checks that {@code from} asked for {@code expected} and starts it from that intent. */
    public static <T extends Activity> T opened(Activity from, Class<T> expected) {
        // The screen is built from the very intent that was asked for, so it sees the extras the
        // caller put in.
        return Robolectric.buildActivity(expected, started(from, expected)).setup().get();
    }

    /** The drawable resource an image view shows. */
    public static int drawn(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /** The drawable resource behind a view. */
    public static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    public static MainHome home() {
        return Robolectric.buildActivity(MainHome.class).setup().get();
    }

    public static <T extends Activity> T fromHome(int button, Class<T> menu) {
        MainHome home = home();
        home.findViewById(button).performClick();
        return opened(home, menu);
    }

    /**
     * Moves the main looper's clock forward and runs every task that falls due within that time.
     */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }
}
