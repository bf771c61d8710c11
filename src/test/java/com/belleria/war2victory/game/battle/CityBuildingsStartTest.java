/*
 * Opens the city screen and compares the city layer's first five slots with expected pairs of item
 * id and level. It also checks the item in slot 34 and the first two items of the map layer. Last,
 * it looks for two shown rows formatted with level_format.
 */
package com.belleria.war2victory.game.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.StringIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * From the start, the city stands as 17001 and 17002 list it: each entry in its slot with the
 * server's level, and the buildings under way in the queue.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class CityBuildingsStartTest {

    @After
    public void tearDown() throws Exception {
        StartHarness.runUntil(() -> false, 3000);
        StartHarness.reset();
    }

    @Test
    public void theCityShowsTheBuildingsOfBothListsInTheirSlots() throws Exception {
        GameActivityMI activity = CityTouches.cityScreen();
        CityBuilding[] city = activity.getGameState().getCityLayer().items;
        // Each pair is {itemId, level} for slots 0 to 4. {0, 0} marks slot 4 as empty, the slot
        // CityBuildStartTest builds on.
        int[][] expected = {{1, 3}, {8, 3}, {9, 4}, {7, 2}, {0, 0}};
        for (int slot = 0; slot < expected.length; slot++) {
            assertEquals(expected[slot][0], city[slot].data.itemId);
            assertEquals(expected[slot][1], city[slot].data.level);
        }
        assertEquals(26, city[34].data.itemId);
        MapLayer map = activity.getGameState().getMapLayer();
        assertEquals(2, map.items[0].data.itemId);
        assertEquals(3, map.items[1].data.itemId);

        String level = activity.getString(StringIds.level_format);
        // The Academy is stored at level 3 ({8, 3} in slot 1), yet its row reads level 4: the
        // queue row names the level being built.
        assertNotNull(CityTouches.shownText(activity, "Academy " + String.format(level, 4)));
        assertNotNull(CityTouches.shownText(activity, "Officer hall " + String.format(level, 3)));
    }
}
