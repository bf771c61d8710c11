package com.belleria.war2victory.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StoragePathsTest {

    private boolean completed;

    private static File file(String path) throws Exception {
        File f = new File(path);
        f.getParentFile().mkdirs();
        f.createNewFile();
        return f;
    }

    @Test
    public void clearingTheCacheDeletesDownloadsButKeepsTheUiPackAndHiddenFiles() throws Exception {
        StoragePaths paths = StoragePaths.getInstance(RuntimeEnvironment.getApplication());
        File download = file(paths.getDataDir() + "image/map/3.png");
        File pack = file(paths.getDataDir() + "ww2res_2.0");
        File ui = file(paths.getUiDir() + "res.ver");
        File hidden = file(paths.getDataDir() + ".nomedia");

        paths.clearCache(() -> completed = true);
        long end = System.currentTimeMillis() + 10000;
        while (!completed && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(completed);
        assertFalse(download.exists());
        assertFalse(pack.exists());
        assertTrue(ui.exists());
        assertTrue(hidden.exists());
    }
}
