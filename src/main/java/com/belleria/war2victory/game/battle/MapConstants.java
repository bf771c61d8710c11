/*
 * Holds shared lookup tables for the map: level image names, the map image folder name and two
 * arrays of level icon drawable ids.
 */
package com.belleria.war2victory.game.battle;

import com.belleria.war2victory.DrawableIds;

public final class MapConstants
{
	public static final String[] levelImageNames = new String[]{
		"level_g", "level_b", "map_level_nuclear", "map_level_nuclear_owner"
	};
	public static String mapFolder = "smallmap";
	public static final int[] levelIconIds = new int[]{
		DrawableIds.levelIcon1, DrawableIds.levelIcon2, DrawableIds.levelIcon3, DrawableIds.levelIcon4,
		DrawableIds.levelIcon5, DrawableIds.levelIcon6, DrawableIds.levelIcon7, DrawableIds.levelIcon8
	};
	/**
	 * This table has six entries against eight in the main table, and its last entry reuses the
	 * eighth main icon.
	 */
	public static final int[] levelIconIdsAlt = new int[]{
		DrawableIds.altLevelIcon1, DrawableIds.altLevelIcon2, DrawableIds.altLevelIcon3,
		DrawableIds.altLevelIcon4, DrawableIds.altLevelIcon5, DrawableIds.levelIcon8
	};
}
