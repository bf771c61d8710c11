/*
 * Opens the city screen, taps slot 4, picks Sawmill in the slot window and confirms with the
 * popup's first button. It then reads the fields of the 17003 request from the network manager,
 * which must hold the picked type and the slot. Finally it waits for the slot's data to change to
 * item 3 in state 1, and for a Sawmill row at level 1 to be shown.
 */
package com.belleria.war2victory.game.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.e.a.report.ReportDetailProtocol;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.building.BuildingSlotWindow;
import com.belleria.war2victory.game.ui.dialog2.TwoChoicePopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.NetworkManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * From the start, a tap on an empty city slot lists what can be built; the picked building is
 * sent with that slot (17003) and then stands there, queued at level 1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class CityBuildStartTest {

    @After
    public void tearDown() throws Exception {
        StartHarness.runUntil(() -> false, 3000);
        StartHarness.reset();
    }

    @Test
    public void aBuildOnAnEmptySlotSendsItsTypeAndSlot() throws Exception {
        GameActivityMI activity = CityTouches.cityScreen();
        // Slot 4 is the empty one at the start: CityBuildingsStartTest expects {0, 0} there.
        CityBuilding slot = activity.getGameState().getCityLayer().items[4];
        CityTouches.tapBuilding(activity, slot);
        assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof BuildingSlotWindow, 10000));

        // clickText climbs from the text's view to the nearest parent with a click listener and
        // touches that.
        CityTouches.clickText(activity, "Sawmill");
        FromStart.touchControl(((TwoChoicePopup) PopupManager.getCurrent()).getFirstButton().findViewById(ViewIds.h));
        ReportDetailProtocol sent = (ReportDetailProtocol) NetworkManager.getInstance().createRequest(17003);
        // cityIndex carries the picked type, the same 3 the slot takes below, and page carries the
        // slot index 4.
        assertEquals(3, sent.cityIndex);
        assertEquals(4, sent.page);

        // Both fields must change: item 3 alone would not show that the build was queued as state
        // 1.
        assertTrue(StartHarness.runUntil(() -> slot.data.itemId == 3 && slot.data.state == 1, 10000));
        // The row is built from level_format, so the test follows the resource string rather than
        // a fixed wording.
        String row = "Sawmill " + String.format(activity.getString(StringIds.level_format), 1);
        assertTrue(StartHarness.runUntil(() -> CityTouches.shownText(activity, row) != null, 5000));
    }
}
