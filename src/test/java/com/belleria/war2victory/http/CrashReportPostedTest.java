/*
 * Makes the main thread throw after the game has started, then follows the crash page that this
 * opens until the report arrives at /crash/report on the platform server. The intent for the crash
 * page is launched by hand, and the test then checks that no second page is started.
 */
package com.belleria.war2victory.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.belleria.sdk.standin.PlatformServer;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.activity.GameCrashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A crash after the start opens the crash page, which posts the report to the address reply 6 gave. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class CrashReportPostedTest {

    @After
    public void tearDown() throws Exception {
        StartHarness.reset();
    }

    @Test
    public void aThrowOnTheMainThreadOpensTheCrashPageOnceAndTheStandInReceivesTheReport() throws Exception {
        // The crash is raised only once the start has finished, so it counts as a crash after the
        // start.
        StartHarness.mainScreen();
        Application app = RuntimeEnvironment.getApplication();
        new Handler(Looper.getMainLooper()).post(() -> {
            throw new IllegalStateException("boom after the start");
        });
        try {
            // Idling the main looper runs the posted task, and Robolectric rethrows the exception
            // out of idle().
            shadowOf(Looper.getMainLooper()).idle();
        } catch (IllegalStateException e) {
            // What the Android runtime does with a throw on the main thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Looper.getMainLooper().getThread(), e);
        }

        // The first activity started after the crash must be the crash page.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(GameCrashActivity.class.getName(), started.getComponent().getClassName());
        // Robolectric does not launch started intents by itself, so the crash page is built with
        // the intent that was captured.
        Robolectric.buildActivity(GameCrashActivity.class, started).setup();
        PlatformServer server = PlatformServer.start();
        // The report is posted in the background, so the test waits up to 10 s for a form at that
        // path.
        assertTrue(StartHarness.runUntil(() -> server.lastForm("/crash/report") != null, 10000));
        assertTrue(server.lastForm("/crash/report").get("stackTrace").contains("boom after the start"));
        // An extra second gives any repeated crash handling time to start another page.
        StartHarness.runUntil(() -> false, 1000);
        // Null means nothing else was started, so the crash page opened only once.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
