/*
 * Taps the Academy in slot 1 and presses its menu's third button, then checks that the question
 * shown names the levels 3 and 4. Confirming must produce a 17004 payload that ends in the long
 * 13. Afterwards the Academy must return to state 0, keeping item 8 and level 3, and its level 4
 * row must disappear.
 */
package com.belleria.war2victory.game.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.NetworkManager;
import com.socket.tcp.client.io.PacketBuffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * From the start, Cancel in the menu of the Academy upgrading to level 4 asks with the upgrade's
 * levels, then sends 17004; the Academy stays at level 3 and leaves the queue.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class CityCancelStartTest {

    @After
    public void tearDown() throws Exception {
        StartHarness.runUntil(() -> false, 3000);
        StartHarness.reset();
    }

    @Test
    public void cancelAsksThenSendsAndKeepsTheLevel() throws Exception {
        GameActivityMI activity = CityTouches.cityScreen();
        CityBuilding academy = activity.getGameState().getCityLayer().items[1];
        CityTouches.tapBuilding(activity, academy);
        // For the idle Barracks, index 2 opens the demolish details (CityDemolishStartTest). Here,
        // with the Academy under upgrade, it leads to the cancel question.
        CityTouches.tapMenuButton(activity, 2);
        assertTrue(StartHarness.runUntil(() -> PopupManager.getCurrent() instanceof ArmyStatusDialog, 10000));
        // The prefix and the message are joined before String.format, so the placeholders take
        // "Academy", 3 and 4 in order: the current level, then the target level.
        String ask = String.format(activity.getString(StringIds.confirm_prefix_upgrade)
                + activity.getString(StringIds.upgrade_message_format), "Academy", 3, 4);
        assertNotNull(CityTouches.shownText(activity, ask));

        FromStart.touchControl(((MessagePopup) PopupManager.getCurrent()).getFirstButton().findViewById(ViewIds.h));
        byte[] sent = NetworkManager.getInstance().createRequest(17004).buildPayload().toByteArray();
        // Only the last 8 bytes are read, as one long; whatever comes before them in the payload
        // is not checked.
        assertEquals(13L, new PacketBuffer(Arrays.copyOfRange(sent, sent.length - 8, sent.length)).readLong());
        // State 0 is the idle state that shownItem also requires, so the wait ends once the
        // upgrade is off the building.
        assertTrue(StartHarness.runUntil(() -> academy.data.state == 0, 10000));
        assertEquals(8, academy.data.itemId);
        assertEquals(3, academy.data.level);
        String row = "Academy " + String.format(activity.getString(StringIds.level_format), 4);
        // The wait is for the row to vanish, so a row that lingers fails after 5 s.
        assertTrue(StartHarness.runUntil(() -> CityTouches.shownText(activity, row) == null, 5000));
    }
}
