/*
 * Static lookup tables of building ids, per-entry widths and offsets, animation offsets, and the
 * names of animation frames and sounds. The int tables are non-final public statics, so code
 * anywhere can change them for every reader.
 */
package com.belleria.war2victory.util;

public final class BuildingResources
{
	public static final String[] buildingIds = { "b0", "b1", "b2", "b3", "b4",
			"b5", "b6", "b7", "b8", "b9", "b10", "b11", "b12", "b13", "b14",
			"b15", "b16", "b17", "b18", "b19", "b20", "b21", "b22", "b23",
			"b8_1", "b14_1", "b26", "b27" };
	/**
	 * This table and the two offset tables below each hold 56 entries, twice the 28 buildingIds.
	 * Keep all three the same length when editing them.
	 */
	public static int[] buildingWidths = { 178, 92, 291, 237, 178, 120, 178,
			146, 166, 181, 153, 226, 157, 150, 966, 489, 161, 155, 178, 112,
			178, 186, 178, 161, 178, 135, 178, 186, 178, 149, 149, 308, 178,
			135, 178, 238, 178, 258, 178, 266, 155, 117, 164, 301, 321, 226,
			354, 230, 161, 155, 178, 149, 113, 57, 101, 62 };
	public static int[] buildingOffsetsX = { 0, 0, 290, 432, 144, 216, 178,
			206, 160, 234, 153, 278, 157, 196, 928, 720, 161, 210, 178, 174,
			178, 248, 178, 222, 178, 188, 178, 244, 178, 196, 178, 354, 178,
			184, 178, 294, 178, 346, 186, 304, 156, 154, 164, 334, 164, 278,
			256, 390, 161, 210, 178, 196, 0, 0, 0, 0 };
	public static int baseHeight = 80;
	public static int[] buildingOffsetsY = { 0, 0, 262, 236, 146, 120, 180,
			100, 149, 128, 158, 152, 164, 108, 966, 489, 162, 115, 178, 94,
			170, 149, 180, 112, 176, 98, 178, 126, 160, 105, 160, 176, 144,
			108, 176, 156, 180, 180, 186, 156, 156, 90, 146, 176, 0, 0, 0, 0,
			162, 115, 160, 105, 0, 0, 0, 0 };
	/**
	 * Eight entries, some of them negative, so readers must not assume these offsets are
	 * non-negative.
	 */
	public static int[] animOffsets = { 189, 280, 316, 126, -387, 580, 817, -30 };
	/**
	 * The ten names run from 1 to 6 and then back through 5 to 2, so looping the array plays
	 * forward and then backward without repeating either end frame.
	 */
	public static final String[] buildingAnimFrames = { "building_anim1",
			"building_anim2", "building_anim3", "building_anim4",
			"building_anim5", "building_anim6", "building_anim5",
			"building_anim4", "building_anim3", "building_anim2" };
	/**
	 * Twelve destroy-complete animation frames, read as anim pictures. The
	 * build-complete list below has eleven.
	 */
	public static final String[] destroyOkSounds = { "destroyok1",
			"destroyok2", "destroyok3", "destroyok4", "destroyok5",
			"destroyok6", "destroyok7", "destroyok8", "destroyok9",
			"destroyok10", "destroyok11", "destroyok12" };
	public static final String[] buildOkSounds = { "buildok1", "buildok2",
			"buildok3", "buildok4", "buildok5", "buildok6", "buildok7",
			"buildok8", "buildok9", "buildok10", "buildok11" };
	public static final String[] destroySounds = { "destory1", "destory2",
			"destory3" };
}
