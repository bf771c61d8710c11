/*
 * Starts from the city screen given by CityTouches.cityScreen and checks the city layer's slots 7,
 * 9 and 10 one at a time. For each, it runs one frame, touches the centre of the slot's screen
 * rectangle and waits for a BuildingSlotWindow. It then closes that window and waits until no
 * popup is left before moving to the next slot.
 */
package com.belleria.war2victory.game.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.building.BuildingSlotWindow;
import com.belleria.war2victory.game.ui.popup.PopupView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * From the start, a touch on the middle of each empty slot next to the Barracks (slot 3), where
 * the Barracks' picture reaches, opens that slot's build window.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BarracksNeighboursTapTest {

    /**
     * Runs the harness for 3 s with a condition that is never true, so pending work finishes, then
     * resets it.
     */
    @After
    public void tearDown() throws Exception {
        StartHarness.runUntil(() -> false, 3000);
        StartHarness.reset();
    }

    @Test
    public void aTouchOnAnEmptySlotNextToTheBarracksOpensItsBuildWindow() throws Exception {
        GameActivityMI activity = CityTouches.cityScreen();
        CityBuilding[] items = activity.getGameState().getCityLayer().items;
        // Item 7 in slot 3 is the layout the loop's slot indices depend on.
        assertEquals(7, items[3].data.itemId);
        for (int index : new int[] {7, 9, 10}) {
            CityBuilding slot = items[index];
            // One frame runs before the slot's screen position is read.
            CityTouches.frames(activity, 1);
            // For example, screenX 300 and screenWidth 100 give a touch at x 350.
            int x = slot.screenX + slot.screenWidth / 2;
            int y = slot.screenY + slot.screenHeight / 2;
            // The touch point must fall inside the 800x480 screen; the message names the slot and
            // the point if it does not.
            assertTrue(index + " at " + x + "," + y, x > 0 && x < 800 && y > 0 && y < 480);
            CityTouches.touch(activity, x, y);
            assertTrue("slot " + index, StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof BuildingSlotWindow, 10000));
            // The array index and the slot number in the slot's data must agree.
            assertEquals(index, slot.data.slot);
            FromStart.touchControl(PopupView.getTopPopup().closeButton);
            // Closing first means the next touch lands on the city and not on this window.
            assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() == null, 5000));
        }
    }
}
