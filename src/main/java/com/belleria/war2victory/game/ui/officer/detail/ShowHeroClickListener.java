/*
 * Hero-button handler that creates a TargetActionHandler and gives it the dialog's current officer
 * uid.
 */
package com.belleria.war2victory.game.ui.officer.detail;

import android.view.View;

final class ShowHeroClickListener implements View.OnClickListener
{
	final ArmyDetailDialog dialog;

	ShowHeroClickListener(ArmyDetailDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view)
	{
		new TargetActionHandler().setTargetId(dialog.armyData.uid);
	}
}
