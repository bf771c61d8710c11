/*
 * Starts from the city screen on the served data, taps the building at city-layer index 3, and
 * enters it with menu button 0. It then switches to the queue tab, touches the first shown cancel
 * control at finger size, confirms the dialog, and waits until 3003 carries the entry's id.
 * tearDown drains pending work for 3 seconds and resets the harness for the next test.
 */
package com.belleria.war2victory.game.ui.panel;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.battle.CityTouches;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.socket.tcp.client.io.PacketBuffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * From the start on the served data, the Barracks' Enter, its queue tab (3006's two entries): a
 * row's cancel, at a finger's size, asks first, then cancels that entry (3003 with its id).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class TrainingQueueCancelFromStartTest {

    @After
    public void tearDown() throws Exception {
        // The condition is always false, so this only runs the loop for the full 3000 ms and lets
        // queued work finish before reset.
        StartHarness.runUntil(() -> false, 3000);
        StartHarness.reset();
    }

    @Test
    public void aQueueRowsCancelCancelsItsEntry() throws Exception {
        GameActivityMI activity = CityTouches.cityScreen();
        CityTouches.tapBuilding(activity, activity.getGameState().getCityLayer().items[3]);
        CityTouches.tapMenuButton(activity, 0);
        assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof TrainingQueuePanel, 10000));

        TrainingQueuePanel barracks = (TrainingQueuePanel) PopupView.getTopPopup();
        // Tab 1 is the queue tab.
        FromStart.touch(barracks.getTabContainer().getChildAt(1));
        View cancel = FromStart.firstShown(barracks.rootView, ViewIds.queueCancel);
        // The cancel control must lie whole on screen before it is touched the way a finger would.
        FromStart.assertWhole(cancel);
        FromStart.touchControl(cancel);
        assertTrue(StartHarness.runUntil(() -> PopupManager.getCurrent() instanceof CancelConfirmDialog, 5000));
        UiTestSupport.pressFirst();
        // The payload's first long is skipped, and the second must equal the served entry's id.
        assertTrue(StartHarness.runUntil(() -> {
            PacketBuffer sent = UiTestSupport.sent(3003);
            sent.readLong();
            return sent.readLong() == 1700000002000L;
        }, 5000));
    }
}
