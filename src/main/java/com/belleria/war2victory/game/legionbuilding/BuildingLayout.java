/*
 * A fixed code string plus thirteen x,y positions stored as flat pairs, so valid indices run 0 to
 * 12; getPosition(1) returns (7, 395).
 */
package com.belleria.war2victory.game.legionbuilding;

import android.graphics.Point;

// 军团建筑布局
public final class BuildingLayout
{
	private static final String code = "le";

	private static final int[] positions =
	{ 7, 316, 7, 395, 7, 474, 7, 553, 94, 355, 94, 434, 94, 513, 94, 592, 181, 474, 181, 553, 331, 568, 268,
			616, 418, 576 };

	public static Point getPosition(int index)
	{
		return new Point(positions[index * 2], positions[index * 2 + 1]);
	}

	public static String getCode()
	{
		return code;
	}
}
