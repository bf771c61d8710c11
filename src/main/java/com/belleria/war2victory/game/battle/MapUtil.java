/*
 * Sorts integer map cell values into groups and builds short asset path strings with the terrain
 * number first; lookupIndex reads LAYOUTS, which the class gets by implementing SlotIndices.
 */
package com.belleria.war2victory.game.battle;

public final class MapUtil implements SlotIndices {
    /**
     * Values 1 to 16 and 30 to 33 give 1, 17 to 20 give 2, and 21 gives 3; 0, negatives, 22 to 29
     * and anything above 33 give 0.
     */
    public static byte getTerrainType(int value) {
        byte type = 0;
        if ((value > 0 && value <= 16) || (value >= 30 && value <= 33)) {
            type = 1;
        } else if (value >= 17 && value <= 20) {
            type = 2;
        } else if (value == 21) {
            type = 3;
        }
        return type;
    }

    public static String buildPath(int type, int terrain) {
        // Terrain comes first: buildPath(5, 2) gives "2/5", buildAltPath gives "2/a5" and
        // buildDefensePath gives "2/d5".
        return terrain + "/" + type;
    }

    public static String buildAltPath(int type, int terrain) {
        return terrain + "/a" + type;
    }

    public static boolean isFortress(int value) {
        return (value > 0 && value <= 8) || value == 30 || value == 31 || value == 16;
    }

    public static String buildDefensePath(int type, int terrain) {
        return terrain + "/d" + type;
    }

    public static boolean isCoastal(int value) {
        return value >= 12 && value <= 15;
    }

    public static boolean isNavalZone(int value) {
        return (value >= 9 && value <= 11) || value == 32 || value == 33;
    }

    /**
     * The value must be at least 1 and within LAYOUTS, and the stored entry is reduced by one.
     */
    public static int lookupIndex(int value) {
        // For example, if LAYOUTS[0] held 5, lookupIndex(1) would return 4.
        return LAYOUTS[value - 1] - 1;
    }

    public static boolean isSpecialZone(int value) {
        return value >= 30 && value <= 33;
    }
}
