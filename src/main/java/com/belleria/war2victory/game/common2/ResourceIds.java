/*
 * Fixed lookup tables of Android resource ids and plain string keys. Most arrays hold string ids,
 * while airIds, landIds, mineIds, navalIds, terrainIds and weaponIds hold drawable ids, and
 * troopIds holds colour ids. final fixes each array reference but not its elements, and an index
 * outside an array's length throws ArrayIndexOutOfBoundsException.
 */
package com.belleria.war2victory.game.common2;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.StringIds;

public final class ResourceIds {
    /**
     * Five drawable ids, indexes 0 to 4, while landIds has six.
     */
    public static final int[] airIds = {
            DrawableIds.airIcon1, DrawableIds.airIcon2, DrawableIds.airIcon3, DrawableIds.airIcon4, DrawableIds.airIcon5
    };
    /**
     * Six string ids, the same length as cityIds and resourceNames.
     */
    public static final int[] armorIds = {
            StringIds.armorText1, StringIds.armorText2, StringIds.armorText3, StringIds.armorText4,
            StringIds.armorText5, StringIds.armorText6
    };
    public static final int[] buildingIds = {
            StringIds.buildingText1, StringIds.buildingText2, StringIds.buildingText3
    };
    public static final int[] cityIds = {
            StringIds.cityText1, StringIds.cityText2, StringIds.cityText3, StringIds.cityText4,
            StringIds.cityText5, StringIds.cityText6
    };
    public static final int[] defenseIds = {
            StringIds.defenseText1, StringIds.harborText3, StringIds.defenseText3
    };
    public static final int[] depotIds = {
            StringIds.depotText1, StringIds.depotText2, StringIds.depotText3, StringIds.depotText4, StringIds.depotText5
    };
    /**
     * Eleven entries, so valid indexes run from 0 to 10.
     */
    public static final int[] factoryIds = {
            StringIds.factoryText1, StringIds.factoryText2, StringIds.factoryText3, StringIds.factoryText4,
            StringIds.factoryText5, StringIds.factoryText6, StringIds.factoryText7, StringIds.factoryText8,
            StringIds.factoryText9, StringIds.factoryText10, StringIds.factoryText11
    };
    public static final int[] harborIds = {
            StringIds.harborText1, StringIds.harborText2, StringIds.harborText3, StringIds.harborText4,
            StringIds.harborText5
    };
    public static final int[] landIds = {
            DrawableIds.landIcon1, DrawableIds.landIcon2, DrawableIds.landIcon3, DrawableIds.landIcon4,
            DrawableIds.landIcon5, DrawableIds.landIcon6
    };
    /**
     * Ten string ids; index n holds militaryText n+1.
     */
    public static final int[] militaryIds = {
            StringIds.militaryText1, StringIds.militaryText2, StringIds.militaryText3, StringIds.militaryText4,
            StringIds.militaryText5, StringIds.militaryText6, StringIds.militaryText7, StringIds.militaryText8,
            StringIds.militaryText9, StringIds.militaryText10
    };
    public static final int[] mineIds = {
            DrawableIds.mineIcon1, DrawableIds.mineIcon2, DrawableIds.mineIcon3
    };
    /**
     * Six drawable ids, the same count as landIds, drawn mostly from the land icons in a different
     * order, with navalIcon5 at index 4.
     */
    public static final int[] navalIds = {
            DrawableIds.landIcon2, DrawableIds.landIcon5, DrawableIds.landIcon4, DrawableIds.landIcon3,
            DrawableIds.navalIcon5, DrawableIds.landIcon1
    };
    /**
     * Six string ids, the same length as stringKeys.
     */
    public static final int[] resourceNames = {
            StringIds.researchText1, StringIds.researchText2, StringIds.researchText3, StringIds.researchText4,
            StringIds.researchText5, StringIds.researchText6
    };
    /**
     * Ten string ids; index n holds shipText n+1.
     */
    public static final int[] shipIds = {
            StringIds.shipText1, StringIds.shipText2, StringIds.shipText3, StringIds.shipText4, StringIds.shipText5,
            StringIds.shipText6, StringIds.shipText7, StringIds.shipText8, StringIds.shipText9, StringIds.shipText10
    };
    /**
     * Six keys whose suffix runs from 0 to 5, matching their array index.
     */
    public static final String[] stringKeys = {
            "f1102_0", "f1102_1", "f1102_2", "f1102_3", "f1102_4", "f1102_5"
    };
    /**
     * Index 0 holds -1 rather than a drawable id, so terrainIcon n sits at index n for n from 1 to
     * 21, which makes 22 entries in all.
     */
    public static final int[] terrainIds = {
            -1, DrawableIds.terrainIcon1, DrawableIds.terrainIcon2, DrawableIds.terrainIcon3, DrawableIds.terrainIcon4,
            DrawableIds.terrainIcon5, DrawableIds.terrainIcon6, DrawableIds.terrainIcon7, DrawableIds.terrainIcon8,
            DrawableIds.terrainIcon9, DrawableIds.terrainIcon10, DrawableIds.terrainIcon11, DrawableIds.terrainIcon12,
            DrawableIds.terrainIcon13, DrawableIds.terrainIcon14, DrawableIds.terrainIcon15, DrawableIds.terrainIcon16,
            DrawableIds.terrainIcon17, DrawableIds.terrainIcon18, DrawableIds.terrainIcon19, DrawableIds.terrainIcon20,
            DrawableIds.terrainIcon21
    };
    /**
     * 21 entries, indexes 0 to 20; from index 1 on, index n holds towerText n+1.
     */
    public static final int[] towerIds = {
            StringIds.wallText1, StringIds.towerText2, StringIds.towerText3, StringIds.towerText4, StringIds.towerText5,
            StringIds.towerText6, StringIds.towerText7, StringIds.towerText8, StringIds.towerText9,
            StringIds.towerText10, StringIds.towerText11, StringIds.towerText12, StringIds.towerText13,
            StringIds.towerText14, StringIds.towerText15, StringIds.towerText16, StringIds.towerText17,
            StringIds.towerText18, StringIds.towerText19, StringIds.towerText20, StringIds.towerText21
    };
    /**
     * Three colour ids, not string or drawable ids.
     */
    public static final int[] troopIds = {
            ColorIds.troopColor1, ColorIds.troopColor2, ColorIds.troopColor3
    };
    /**
     * Twelve string ids, indexes 0 to 11.
     */
    public static final int[] upgradeIds = {
            StringIds.upgradeText1, StringIds.upgradeText2, StringIds.upgradeText3, StringIds.upgradeText4,
            StringIds.upgradeText5, StringIds.upgradeText6, StringIds.upgradeText7, StringIds.upgradeText8,
            StringIds.upgradeText9, StringIds.upgradeText10, StringIds.upgradeText11, StringIds.upgradeText12
    };
    /**
     * Seven keys: res_0 to res_4 at indexes 0 to 4, then g_rk at 5 and g_cny at 6.
     */
    public static final String[] resourceKeys = {
            "res_0", "res_1", "res_2", "res_3", "res_4", "g_rk", "g_cny"
    };
    /**
     * Ten string ids; index n holds wallText n+1.
     */
    public static final int[] wallIds = {
            StringIds.wallText1, StringIds.wallText2, StringIds.wallText3, StringIds.wallText4, StringIds.wallText5,
            StringIds.wallText6, StringIds.wallText7, StringIds.wallText8, StringIds.wallText9, StringIds.wallText10
    };
    public static final int[] weaponIds = {
            DrawableIds.weaponIcon1, DrawableIds.weaponIcon2, DrawableIds.weaponIcon2
    };
}
