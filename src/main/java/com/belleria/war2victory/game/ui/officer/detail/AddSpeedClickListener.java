/*
 * Spends one free point on speed: it raises allocated[0], shows speedBase plus that count, and
 * takes one from the dialog's remainingPoints.
 */
package com.belleria.war2victory.game.ui.officer.detail;

import android.view.View;

final class AddSpeedClickListener implements View.OnClickListener
{
	final ArmyDetailDialog dialog;

	AddSpeedClickListener(ArmyDetailDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view)
	{
		int[] y = dialog.allocated;
		y[0]++;
		dialog.speedText.setText("" + (dialog.speedBase + y[0]));
		dialog.remainingPoints--;
		dialog.hpText.setText("" + dialog.remainingPoints);
		// A pool of zero or less disables every add button, so nothing more can be spent. Confirm
		// is enabled after any spend.
		if (dialog.remainingPoints <= 0)
		{
			dialog.addAttackButton.setEnabled(false);
			dialog.addDefenseButton.setEnabled(false);
			dialog.addSpeedButton.setEnabled(false);
		}
		dialog.confirmButton.setEnabled(true);
	}
}
