/*
 * The upgrade prompt shown for a legion building at level 0; its first action sends the level-up
 * request through the owning building, then lets MessagePopup finish.
 */
package com.belleria.war2victory.game.legionbuilding;

import android.content.Context;

import com.belleria.war2victory.game.ui.dialog2.MessagePopup;

final class UpgradeBuildingDialog extends MessagePopup
{
	final LegionBuilding building;

	UpgradeBuildingDialog(LegionBuilding owner, Context context, String msg)
	{
		super(context, msg);
		building = owner;
	}

	/**
	 * 第一选项处理（此处为升级）
	 */
	@Override
	public void onFirstAction()
	{
		building.requestLevelUp();

		super.onFirstAction();
	}
}
