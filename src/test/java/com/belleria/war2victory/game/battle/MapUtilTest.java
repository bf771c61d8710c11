package com.belleria.war2victory.game.battle;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MapUtilTest {

    @Test
    public void battleUnitsLandInTheirLayoutSlotAndSideByTheirId() {
        // Unit 9 is the ninth layout entry (11), so it takes slot 10; unit 30 takes slot 8.
        assertEquals(10, MapUtil.lookupIndex(9));
        assertEquals(8, MapUtil.lookupIndex(30));
        // 1-16 and 30-33 are own units, 17-20 the enemy's, 21 the flag, 22-29 nothing.
        assertEquals(1, MapUtil.getTerrainType(33));
        assertEquals(2, MapUtil.getTerrainType(17));
        assertEquals(3, MapUtil.getTerrainType(21));
        assertEquals(0, MapUtil.getTerrainType(22));
    }
}
