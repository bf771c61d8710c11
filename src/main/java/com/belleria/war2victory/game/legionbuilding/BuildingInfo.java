/*
 * Static lookup tables for ten legion buildings, indexed 0 to 9: a string resource id, an image
 * label key and a base position for each one. getName resolves the resource through the running
 * GameActivity instance, so it can be called only once that instance exists.
 */
package com.belleria.war2victory.game.legionbuilding;

import android.graphics.Point;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;

public final class BuildingInfo
{
	public static int[] nameResIds =
	{
			StringIds.legionBuildingName0,
			StringIds.legionBuildingName1,
			StringIds.legionBuildingName2,
			StringIds.legionBuildingName3,
			StringIds.legionBuildingName4,
			StringIds.legionBuildingName5,
			StringIds.legionBuildingName6,
			StringIds.legionBuildingName7,
			StringIds.legionBuildingName8,
			StringIds.legionBuildingName9
	};

	/**
	 * Flat x,y pairs with two ints per building; getPosition(2) reads entries 4 and 5 and returns
	 * (42, 134).
	 */
	private static final int[] positions =
	{ 469, 34, 611, 213, 42, 134, 230, 69, 747, 56, 685, 164, 143, 190, 341, 21, 666, 373, 485, 274 };

	// 资源名称
	public static final String[] labelKeys =
	{
			"lb_0", "lb_1", "lb_2", "lb_3", "lb_4",
			"lb_5", "lb_6", "lb_7", "lb_8", "lb_9"
	};

	public static String getLabel(int index)
	{
		return labelKeys[index];
	}

	public static Point getPosition(int index)
	{
		return new Point(positions[index * 2], positions[index * 2 + 1]);
	}

	public static String getName(int index)
	{
		return GameActivity.instance.getString(nameResIds[index]);
	}
}
