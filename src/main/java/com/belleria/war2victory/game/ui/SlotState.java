/*
 * Holds a slot's selected flag, count, and row and column positions.
 */
package com.belleria.war2victory.game.ui;

public final class SlotState
{
	public boolean selected;
	public int count;
	public int rowIndex;
	public int colIndex;
}
