/*
 * Holds the three spent-point bonus labels that ArmyDetailDialog fills and shows or hides.
 */
package com.belleria.war2victory.game.ui.officer.detail;

import android.widget.TextView;

final class StatViews
{
	TextView attackText;
	TextView defenseText;
	TextView speedText;
	final ArmyDetailDialog owner;

	StatViews(ArmyDetailDialog dialog)
	{
		owner = dialog;
	}
}
