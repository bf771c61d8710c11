package com.belleria.war2victory.game.battle;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.graphics.Rect;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.building.BuildingSlotWindow;
import com.belleria.war2victory.game.ui.building.BuildingWindow;
import com.belleria.war2victory.game.ui.popup.PopupView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * From the start, a building menu that has been used takes no more taps: after the Academy's
 * speed-up, a touch on an empty slot where the menu's buttons were opens the build window.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CityMenuAfterUseTest {

    @After
    public void tearDown() throws Exception {
        StartHarness.runUntil(() -> false, 3000);
        StartHarness.reset();
    }

    @Test
    public void aTouchWhereAUsedMenuWasReachesTheEmptySlot() throws Exception {
        GameActivityMI activity = CityTouches.cityScreen();
        BaseLayer layer = activity.getGameState().getCityLayer();
        CityTouches.tapBuilding(activity, layer.items[1]);
        CityTouches.frames(activity, 5);
        Point slot = emptySlotUnder(layer.pendingAnimation);
        assertNotNull(slot);

        // the Academy's speed-up (the menu's second button) opens its window; closing it leaves the city
        CityTouches.tapMenuButton(activity, 1);
        assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof BuildingWindow, 10000));
        FromStart.touchControl(PopupView.getTopPopup().closeButton);
        StartHarness.runUntil(() -> false, 1000);

        CityTouches.touch(activity, slot.x, slot.y);
        assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof BuildingSlotWindow, 10000));
    }

    /** A point inside one of the menu's buttons where an empty slot is the first item hit. */
    private static Point emptySlotUnder(CityMenu menu) {
        BaseLayer layer = (BaseLayer) GameActivityMI.instance.getCurrentScene();
        for (int button = 0; button < 3; button++) {
            Rect bounds = menu.getButtonBounds(button);
            for (int y = bounds.top; y < bounds.bottom; y += 2) {
                for (int x = bounds.left; x < bounds.right; x += 2) {
                    for (int i = 0; i < layer.getItemCount(); i++) {
                        if (layer.items[i].hitTest(x, y)) {
                            if (layer.items[i].data.itemId == 0) {
                                return new Point(x, y);
                            }
                            break;
                        }
                    }
                }
            }
        }
        return null;
    }
}
