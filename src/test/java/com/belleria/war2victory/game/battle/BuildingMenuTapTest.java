/*
 * Launches the game, switches to the resource map with the mode toggle, waits until a drawn
 * building is idle and uncovered, and taps its centre on the game view. The test passes once the
 * layer holds a menu animation whose current city is that same building. tearDown runs the harness
 * on for three seconds before resetting it, so work the tap started can finish first.
 */
package com.belleria.war2victory.game.battle;

import static org.junit.Assert.assertTrue;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.FromStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * From the start, a real touch on a building of the resource map opens the building's menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BuildingMenuTapTest {

    @After
    public void tearDown() throws Exception {
        // A condition that is never true makes runUntil wait out its whole 3000 ms, letting queued
        // replies and animations run.
        StartHarness.runUntil(() -> false, 3000);
        StartHarness.reset();
    }

    @Test
    public void aTapOnABuildingOpensItsMenu() throws Exception {
        final GameActivity activity = FromStart.mainScreen();
        // the resource map, where 17002's building finishes its build animation and stands idle
        FromStart.touchControl(activity.findViewById(ViewIds.modeToggleButton));
        final BaseLayer layer = (BaseLayer) activity.getCurrentScene();
        // shownItem redraws the layer on each poll, so waiting up to 10 s covers the build
        // animation until a building in state 0, other than types 26 and 27, shows its centre
        // uncovered.
        assertTrue(StartHarness.runUntil(() -> CityTapsTest.shownItem(layer, true) != null, 10000));
        // A second call redraws and picks again; it gives the item the wait just found unless the
        // scene changed in between.
        final CityBuilding building = CityTapsTest.shownItem(layer, true);
        // The centre is the same point shownItem checked for cover. For example, screenX 300 and
        // width 64 give x 332.
        CityTapsTest.tap(activity, building.screenX + building.screenWidth / 2, building.screenY + building.screenHeight / 2);
        assertTrue(StartHarness.runUntil(() -> layer.pendingAnimation != null && CityMenu.currentCity == building, 5000));
    }
}
