/*
 * Confirm handler for the badge picker. If the chosen badge differs from the one held when the
 * picker opened, it opens a TrainDialog with that badge id and the picker's targetId and extra;
 * otherwise it only closes the picker.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.game.ui.popup2.PopupManager;

/**
 * 徽章确认监听事件
 */
final class BadgeConfirmListener implements View.OnClickListener
{
	final BadgePickerDialog owner;
	
	BadgeConfirmListener(BadgePickerDialog owner)
	{
		this.owner = owner;
	}
	
	public final void onClick(View v)
	{
		// Both indexes start at -1, so a picker that opened with no badge and had none chosen
		// counts as unchanged and just closes.
		if (owner.pendingIndex != owner.selectedIndex)
		{
			TrainDialog trainDialog = new TrainDialog(owner.context, owner.selectedIndex, owner.targetId, owner.extra);
			
			PopupManager.show(trainDialog);
		}
		// 选择未改变,直接关闭
		else
		{
			owner.onClose();
		}
	}
}
