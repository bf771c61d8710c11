/*
 * Taps the Barracks in slot 3 (item 7, level 2), presses its menu's third button and waits for the
 * detail window. The footer must hold only a button labelled Demolish, lying wholly on screen.
 * Touching it must send a 17005 whose first long is the Barracks' record id. The Barracks must
 * then reach state 2, keep record 12 and level 2, and show a row at level 1.
 */
package com.belleria.war2victory.game.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.building.ItemDetailWindow;
import com.belleria.war2victory.game.ui.popup.PopupView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * From the start, the Barracks' menu Delete opens the detail window (17007); its one button, labelled
 * Demolish, touched by a finger sends the demolish (17005) of its record, and the Barracks, still
 * level 2, is queued down to level 1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class CityDemolishStartTest {

    @After
    public void tearDown() throws Exception {
        StartHarness.runUntil(() -> false, 3000);
        StartHarness.reset();
    }

    @Test
    public void aDemolishSendsTheRecordAndQueuesTheLevelBelow() throws Exception {
        GameActivityMI activity = CityTouches.cityScreen();
        CityBuilding barracks = activity.getGameState().getCityLayer().items[3];
        CityTouches.tapBuilding(activity, barracks);
        CityTouches.tapMenuButton(activity, 2);
        assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof ItemDetailWindow, 10000));

        // The record is captured before the touch; the sent long must equal it.
        long record = barracks.data.recordId;
        View demolish = PopupView.getTopPopup().rootView.findViewById(ViewIds.item_detail_button);
        ViewGroup footer = (ViewGroup) demolish.getParent();
        // One child means Demolish is the footer's only button.
        assertEquals(1, footer.getChildCount());
        assertEquals("Demolish", ((Button) demolish).getText().toString());
        FromStart.assertWhole(demolish);
        FromStart.touchControl(demolish);
        // sent(17005) gives the request's content; its first long must be the record captured
        // above.
        assertEquals(record, UiTestSupport.sent(17005).readLong());
        assertTrue(StartHarness.runUntil(() -> barracks.data.state == 2, 10000));
        assertEquals(12L, barracks.data.recordId);
        // The stored level stays 2 while the row shows 1: as with the Academy's upgrade, the queue
        // row names the level the work leads to.
        assertEquals(2, barracks.data.level);
        String row = "Barracks " + String.format(activity.getString(StringIds.level_format), 1);
        assertTrue(StartHarness.runUntil(() -> CityTouches.shownText(activity, row) != null, 5000));
    }
}
