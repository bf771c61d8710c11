/*
 * Click handler for the cooldown dialog's button. It opens a ConfirmDialog whose message shows the
 * officer detail's count as the cost, with confirm and cancel buttons.
 */
package com.belleria.war2victory.game.ui.officer;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

final class ConfirmClickListener implements View.OnClickListener {

	final CooldownDialog owner;

	ConfirmClickListener(CooldownDialog dialog) {
		owner = dialog;
	}

	@Override
	public void onClick(View v) {
		// 确认框
		MessagePopup popup = new ConfirmDialog(this,
				owner.getContext());
		// The count in the message is the same value the dialog's cost line shows, so the user
		// confirms the cost they saw.
		popup.setMessageText(String.format(
				owner.getContext().getString(StringIds.cooldownCostConfirmFormat),
				owner.officerInfo.count));
		popup.setFirstButtonText(StringIds.confirm);
		popup.setSecondButtonText(StringIds.cancel);

		PopupManager.show(popup);
	}

}
