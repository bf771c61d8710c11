/*
 * Checks the clear-data screen: with a cached image and the UI pack's res.ver on disk, confirming
 * the alert's positive button deletes the image, keeps res.ver and finishes the activity.
 */
package com.belleria.war2victory.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;

import com.belleria.war2victory.util.StoragePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ManageSpaceActivityTest {

    @Test
    public void confirmingClearsTheCachedDataButKeepsTheUiPackAndCloses() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        StoragePaths paths = StoragePaths.getInstance(context);
        File image = new File(paths.getImageDir(), "city.png");
        File uiPack = new File(paths.getUiDir(), "res.ver");
        // Creates the UI folder so res.ver can be created in it.
        uiPack.getParentFile().mkdirs();
        image.createNewFile();
        uiPack.createNewFile();

        ManageSpaceActivity activity = Robolectric.buildActivity(ManageSpaceActivity.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Alternates a short sleep with idling the main looper, giving work on other threads time
        // and running what they post back, for at most five seconds or until the activity
        // finishes.
        long end = System.currentTimeMillis() + 5000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.isFinishing());
        assertFalse(image.exists());
        // The pack's version file survives, so the next start does not download it again.
        assertTrue(uiPack.exists());
    }
}
