/*
 * Spends one free point on attack: it raises allocated[2], shows attackBase plus that count, and
 * takes one from the dialog's remainingPoints.
 */
package com.belleria.war2victory.game.ui.officer.detail;

import android.view.View;

final class AddAttackClickListener implements View.OnClickListener
{
	final ArmyDetailDialog dialog;

	AddAttackClickListener(ArmyDetailDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view)
	{
		int[] y = dialog.allocated;
		y[2]++;
		dialog.attackText.setText("" + (dialog.attackBase + y[2]));
		dialog.remainingPoints--;
		dialog.hpText.setText("" + dialog.remainingPoints);
		// When the last point is spent, all three add buttons are disabled. Confirm is enabled
		// because something is now allocated.
		if (dialog.remainingPoints <= 0)
		{
			dialog.addAttackButton.setEnabled(false);
			dialog.addDefenseButton.setEnabled(false);
			dialog.addSpeedButton.setEnabled(false);
		}
		dialog.confirmButton.setEnabled(true);
	}
}
