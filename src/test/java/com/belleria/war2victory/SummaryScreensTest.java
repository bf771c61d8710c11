package com.belleria.war2victory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.network.task.OpenDialogTask;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.records.RecordDialog;
import com.belleria.war2victory.game.ui.records.RecordEventHandler;
import com.belleria.war2victory.game.ui.records.RecordListPanel;
import com.belleria.war2victory.game.ui.summary.ReportPanel;
import com.belleria.war2victory.net.NetworkManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The summary and record screens, opened from the main screen the way the code opens
 * them, with the stand-in server's replies.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SummaryScreensTest {

    @After
    public void tearDown() throws Exception {
        // Lets the splash's last post (ShowGameTipTask) run here rather than in a later test.
        StartHarness.runUntil(() -> false, 3000);
        StartHarness.reset();
    }

    /** The city task button's report (14013) opens the summary with its tabs. */
    @Test
    public void summaryOpensOnTheStatisticsReply() throws Exception {
        StartHarness.mainScreen();
        new OpenDialogTask(4).onFailure();
        assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof ReportPanel, 10000));
    }

    /** The record reply (14025) opens the record list with one row per record. */
    @Test
    public void recordsListEveryRecord() throws Exception {
        StartHarness.mainScreen();
        NetworkManager.getInstance().sendByIdsFlagged(false, new RecordEventHandler(), new int[] {14025});
        assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof RecordDialog, 10000));
        final RecordListPanel tab = (RecordListPanel) ((RecordDialog) PopupView.getTopPopup()).getCurrentTab();
        final ListView list = tab.listView;
        assertEquals(2, list.getAdapter().getCount());
    }
}
