/*
 * Click on a badge cell. It makes that badge the picker's selectedIndex and refreshes the paged
 * view so the highlight moves; clicking the badge already selected does nothing.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

/**
 * 选中徽章
 */
final class BadgeSelectListener implements View.OnClickListener
{
	final BadgeAdapter owner;
	final int value;
	
	BadgeSelectListener(BadgeAdapter owner, int badgeType)
	{
		this.owner = owner;
		value = badgeType;
	}
	
	public final void onClick(View v)
	{
		BadgePickerDialog badgeDialog = owner.owner;
		int badgeType = value;
		
		if (badgeDialog.selectedIndex != badgeType)
		{
			badgeDialog.selectedIndex = badgeType;
			badgeDialog.popup.refresh();
		}
	}
}
