/*
 * Click handler wired to RewardDialog's close button. Every click asks the shared PopupManager to
 * hide the popup.
 */
package com.belleria.war2victory.layout.view;

import android.view.View;

import com.belleria.war2victory.game.ui.popup2.PopupManager;

final class RewardCloseListener implements View.OnClickListener
{
	final RewardDialog dialog;
	
	RewardCloseListener(RewardDialog dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v)
	{
		PopupManager.hide();
	}
}
