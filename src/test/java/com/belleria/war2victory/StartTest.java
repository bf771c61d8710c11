package com.belleria.war2victory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.util.StoragePaths;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartTest {

    @After
    public void tearDown() throws Exception {
        // Deletes the copied reply 1001 after each test, so the refusal written by the second test
        // does not stay in the shared data directory.
        StartHarness.replyFile(1001).delete();
        StartHarness.reset();
    }

    /** With no resource pack installed, the start downloads and unpacks the stand-in's pack first. */
    @Test
    public void startsDownloadsThePackLogsInThroughTheStandInAccountAndShowsTheMainScreen() throws Exception {
        final GameActivityMI activity = StartHarness.launch(StartHarness.serverPort());

        // The host is the intent extra "0" that launch sets.
        assertEquals("127.0.0.1", GlobalConfig.host);
        assertTrue(StartHarness.downloadPack());
        assertTrue(StartHarness.runUntil(() -> StartHarness.mainScreenShown(activity), 60000));
        // launch deleted res.ver first, so finding it again shows the downloaded pack was
        // unpacked.
        assertTrue(new File(StoragePaths.getInstance().getUiDir(), "res.ver").exists());
        assertTrue(GlobalConfig.userId != null && GlobalConfig.userId.length() > 0);
    }

    @Test
    public void aRefusedLoginShowsTheServersMessage() throws Exception {
        FileWriter refusal = new FileWriter(StartHarness.replyFile(1001));
        // A status line of -1 and a string line carrying the message the client should show in
        // place of a login.
        refusal.write("status -1\nstring Login refused by the server\n");
        refusal.close();
        final GameActivityMI activity = StartHarness.launch(StartHarness.serverPort());

        assertTrue(StartHarness.downloadPack());
        assertTrue(StartHarness.runUntil(
                () -> StartHarness.shownTexts(activity).contains("Login refused by the server"), 60000));
        // needsReload stays false because login never completed; mainScreenShown needs it true.
        assertFalse(GameActivity.needsReload);
    }
}
