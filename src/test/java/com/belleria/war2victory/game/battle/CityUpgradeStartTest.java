/*
 * Drives two building upgrades from the city screen. Each round taps a building, then its menu's
 * second button, then the level-up window's upgrade button. It then checks the 17006 request that
 * NetworkManager builds and the building's queued state. The first round uses the city layer's
 * fourth item. A tap on the mode toggle then moves to the map layer, whose first item gets the
 * same round. Each step polls with StartHarness.runUntil, because popups, replies and queue rows
 * only appear on later loop passes.
 */
package com.belleria.war2victory.game.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.e.a.report.ReportSingleProtocol;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.building.BuildingLevelUpWindow;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.NetworkManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * From the start, the Barracks' menu Add opens the level-up window (17007); its button sends the
 * upgrade (17006) and the Barracks, still level 2, is queued to level 3. Add on the Farm of the
 * resource map then keeps it a Farm 2 and queues it to level 3.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class CityUpgradeStartTest {

    /**
     * Lets queued work run for 3000 ms with a condition that never holds, before
     * StartHarness.reset clears shared state for the next test.
     */
    @After
    public void tearDown() throws Exception {
        StartHarness.runUntil(() -> false, 3000);
        StartHarness.reset();
    }

    @Test
    public void anUpgradeSendsTheRecordAndQueuesTheNextLevel() throws Exception {
        GameActivityMI activity = CityTouches.cityScreen();
        CityBuilding barracks = activity.getGameState().getCityLayer().items[3];
        CityTouches.tapBuilding(activity, barracks);
        // Menu button index 1 is the one that opens the level-up window; the wait below fails if
        // it opens something else.
        CityTouches.tapMenuButton(activity, 1);
        assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof BuildingLevelUpWindow, 10000));

        FromStart.touchControl(((BuildingLevelUpWindow) PopupView.getTopPopup()).getUpgradeButton());
        // The 17006 request object must now carry reportId 12; the farm's round expects 21 from
        // the same code.
        assertEquals(12L, ((ReportSingleProtocol) NetworkManager.getInstance().createRequest(17006)).reportId);
        // State 1 marks the building as queued, yet its level must still read 2 while the upgrade
        // to 3 is pending.
        assertTrue(StartHarness.runUntil(() -> barracks.data.state == 1, 10000));
        assertEquals(7, barracks.data.itemId);
        assertEquals(2, barracks.data.level);
        // The queue row is the building name plus the level format string filled with 3, the
        // target level, so the row reads "Barracks " followed by that formatted level.
        String row = "Barracks " + String.format(activity.getString(StringIds.level_format), 3);
        assertTrue(StartHarness.runUntil(() -> CityTouches.queueRow(activity, row) != null, 5000));

        // The toggle switches scenes so getMapLayer holds the Farm that is tapped next.
        FromStart.touchControl(activity.findViewById(ViewIds.modeToggleButton));
        CityBuilding farm = activity.getGameState().getMapLayer().items[0];
        CityTouches.tapBuilding(activity, farm);
        CityTouches.tapMenuButton(activity, 1);
        assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof BuildingLevelUpWindow, 10000));
        // Opening the window alone must leave the Farm's item id and level as they were.
        assertEquals(2, farm.data.itemId);
        assertEquals(2, farm.data.level);
        FromStart.touchControl(((BuildingLevelUpWindow) PopupView.getTopPopup()).getUpgradeButton());
        assertEquals(21L, ((ReportSingleProtocol) NetworkManager.getInstance().createRequest(17006)).reportId);
        assertTrue(StartHarness.runUntil(() -> farm.data.state == 1, 10000));
        assertEquals(2, farm.data.itemId);
        assertEquals(2, farm.data.level);
        String farmRow = "Farm " + String.format(activity.getString(StringIds.level_format), 3);
        assertTrue(StartHarness.runUntil(() -> CityTouches.queueRow(activity, farmRow) != null, 5000));
    }
}
