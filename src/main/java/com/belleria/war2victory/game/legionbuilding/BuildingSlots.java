/*
 * Tables for five building slots, indices 0 to 4: flat x,y base positions, image label keys and
 * name resource ids. LegionBuilding takes its on-screen position and image label from here.
 */
package com.belleria.war2victory.game.legionbuilding;

import android.graphics.Point;

import com.belleria.war2victory.StringIds;

public final class BuildingSlots
{
	/**
	 * getPosition(3) reads entries 6 and 7, giving (556, 157).
	 */
	private static final int[] positions =
	{ 344, 122, 269, 287, 405, 201, 556, 157, 529, 269 };

	// 图标资源名称
	public static final String[] labelKeys =
	{ "lb_s0", "lb_s1", "lb_s2", "lb_s3", "lb_s4" };

	// 名称资源
	public static final int[] nameResIds =
	{ StringIds.legionSlotName0, StringIds.legionSlotName1, StringIds.legionSlotName2, StringIds.legionSlotName3, StringIds.legionSlotName4 };

	public static String getLabel(int index)
	{
		return labelKeys[index];
	}

	public static Point getPosition(int index)
	{
		return new Point(positions[index * 2], positions[index * 2 + 1]);
	}
}
