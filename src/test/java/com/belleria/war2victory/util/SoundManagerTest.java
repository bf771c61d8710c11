package com.belleria.war2victory.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.SoundIds;
import com.belleria.war2victory.activity.GameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SoundManagerTest {

    @Before
    public void setUp() {
        GameActivity.instance = Robolectric.buildActivity(GameActivityMI.class).get();
        SoundManager.instance = null;
    }

    private static void waitUntil(java.util.function.BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    @Test
    public void aSoundIsLoadedOnceThenPlayedFromThePool() throws Exception {
        SoundManager sounds = SoundManager.getInstance();
        sounds.initContext(GameActivity.instance);
        ShadowSoundPool pool = shadowOf(sounds.soundPool);

        sounds.playSound(SoundIds.ACTION);
        Thread.sleep(300);
        pool.notifyResourceLoaded(SoundIds.ACTION, true);
        assertTrue(pool.wasResourcePlayed(SoundIds.ACTION));
        waitUntil(() -> sounds.soundIds.containsKey(SoundIds.ACTION));

        sounds.playSound(SoundIds.ACTION);
        waitUntil(() -> pool.getResourcePlaybacks(SoundIds.ACTION).size() == 2);
        assertEquals(2, pool.getResourcePlaybacks(SoundIds.ACTION).size());
    }

    @Test
    public void twoNewSoundsLoadedTogetherEachReplayTheirOwnSample() throws Exception {
        SoundManager sounds = SoundManager.getInstance();
        sounds.initContext(GameActivity.instance);
        ShadowSoundPool pool = shadowOf(sounds.soundPool);

        sounds.playSound(SoundIds.ACTION);
        sounds.playSound(SoundIds.ALERT);
        Thread.sleep(300);
        pool.notifyResourceLoaded(SoundIds.ALERT, true);
        pool.notifyResourceLoaded(SoundIds.ACTION, true);

        sounds.playSound(SoundIds.ALERT);
        waitUntil(() -> pool.getResourcePlaybacks(SoundIds.ALERT).size() == 2);
        assertEquals(2, pool.getResourcePlaybacks(SoundIds.ALERT).size());
        assertEquals(1, pool.getResourcePlaybacks(SoundIds.ACTION).size());
    }

    @Test
    public void withSoundEffectsOffNothingPlays() throws Exception {
        GameActivity.instance.getSharedPreferences("game_settings", 0).edit()
                .putBoolean("sound_effct", false).commit();
        SoundManager sounds = SoundManager.getInstance();
        sounds.initContext(GameActivity.instance);

        sounds.playSound(SoundIds.ACTION);
        Thread.sleep(300);

        assertFalse(shadowOf(sounds.soundPool).wasResourcePlayed(SoundIds.ACTION));
        try {
            // The pool knows only sounds that were loaded into it.
            shadowOf(sounds.soundPool).notifyResourceLoaded(SoundIds.ACTION, true);
            fail("the sound was loaded");
        } catch (IllegalArgumentException notLoaded) {
        }
    }
}
