/*
 * Checks VoiceCache's eviction and its handling of empty and null URLs. The tests use real files
 * in a temporary folder, so the deletion of an evicted entry's file can be seen with File.exists.
 */
package com.belleria.war2victory.game.chat.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VoiceCacheTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aPlayedVoiceIsFoundAgainUntilFiveNewerOnesPushItOutAndDeleteItsFile() throws Exception {
        VoiceCache cache = new VoiceCache();
        File[] files = new File[6];
        // Six files: the first entry plus the five newer ones that must push it out.
        for (int i = 0; i < 6; i++) {
            files[i] = folder.newFile("voice" + i + ".amr");
        }

        cache.putCachedPath("http://voice/0", files[0].getPath());
        assertEquals(files[0].getPath(), cache.getCachedPath("http://voice/0"));

        for (int i = 1; i < 6; i++) {
            cache.putCachedPath("http://voice/" + i, files[i].getPath());
        }

        // After five more puts, the first URL is gone and its file is deleted, while the second
        // entry's file remains.
        assertNull(cache.getCachedPath("http://voice/0"));
        assertFalse(files[0].exists());
        assertEquals(files[5].getPath(), cache.getCachedPath("http://voice/5"));
        assertTrue(files[1].exists());
    }

    @Test
    public void anEmptyUrlIsNeverLookedUp() {
        VoiceCache cache = new VoiceCache();
        // The empty URL is put like any other, yet a lookup by it, or by null, still returns null.
        cache.putCachedPath("", "/tmp/x.amr");

        assertNull(cache.getCachedPath(""));
        assertNull(cache.getCachedPath(null));
    }
}
