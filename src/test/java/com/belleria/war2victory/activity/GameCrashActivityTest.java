/*
 * Checks the crash path: an exception given to the default uncaught handler starts
 * GameCrashActivity, whose dialog shows, and its close button finishes the activity. Robolectric
 * only records the started intent, so the test builds the activity from that intent itself.
 */
package com.belleria.war2victory.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.belleria.war2victory.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameCrashActivityTest {

    @Test
    public void anUncaughtCrashOpensTheCrashReportWhichClosesWithItsButton() {
        Application app = RuntimeEnvironment.getApplication();
        // MiApplication (through GameApp) installed the crash handler as the default one.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                new IllegalStateException("boom"));

        // getNextStartedActivity hands back the intent the handler passed to startActivity; it is
        // null if nothing was started.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(GameCrashActivity.class.getName(), started.getComponent().getClassName());
        GameCrashActivity crash = Robolectric.buildActivity(GameCrashActivity.class, started).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(ViewIds.closeButton).performClick();
        // Runs the work the click posted to the main looper before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(crash.isFinishing());
    }
}
