package com.belleria.war2victory.game.state;

import java.util.ArrayList;

/**
 * The result of checking an upgrade's requirements: one flag per requirement list entry, and which
 * of the costs are lacking. A new check lacks nothing.
 */
public abstract class ChannelOptionBase {
	public ArrayList buildingFlags;

	public ArrayList techFlags;

	public ArrayList troopFlags;

	public boolean lackStockA;

	public boolean lackStockB;

	public boolean lackStockC;

	public boolean lackStockD;

	public boolean lackBalance;

	public ArrayList baseResourceLacking;

	public ArrayList techLevelLacking;

	public ArrayList cimeliaLacking;

	public boolean goldLacking;

	public boolean researchLacking;

	public boolean techLacking;

	public boolean timeLacking;
}
