/*
 * A locked-building notice: a TextPopup that keeps the building it was raised for and passes its
 * action straight to TextPopup.
 */
package com.belleria.war2victory.game.legionbuilding;

import android.content.Context;

import com.belleria.war2victory.game.ui.dialog2.TextPopup;

final class LockedBuildingDialog extends TextPopup
{
	final LegionBuilding building;

	LockedBuildingDialog(LegionBuilding which, Context context, String msg)
	{
		super(context, msg);
		building = which;
	}

	@Override
	public void onAction()
	{
		super.onAction();
	}
}
