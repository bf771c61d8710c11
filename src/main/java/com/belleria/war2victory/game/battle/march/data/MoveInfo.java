/*
 * Mutable start and target map coordinates plus the view the move actions close.
 */
package com.belleria.war2victory.game.battle.march.data;

import com.belleria.war2victory.game.ui.popup.PopupView;

public final class MoveInfo {
	public int mapX, mapY;
	public int targetX, targetY;
	public PopupView mapView;
}
