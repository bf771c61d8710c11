/*
 * Applies the number typed into the panel's entry field. A valid count that differs from the
 * current stock is written as the new level of the current slot in mailData and sent as a 9001
 * request; AssignPanel.onResult handles the reply.
 */
package com.belleria.war2victory.game.ui.mail;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.request.ArmySlot;
import com.belleria.war2victory.util.UiUtils;

final class ConfirmAssignClickListener implements View.OnClickListener {

	final AssignPanel owner;
	
	ConfirmAssignClickListener(AssignPanel aPanel) {
		owner = aPanel;
	}
	
	@Override
	public final void onClick(View view) {
		int count = UiUtils.parseIntSafe(owner.inputText.getText().toString());
		ArmySlot slot = (ArmySlot) owner.mailWindow.mailData.slots.get(MailWindow.currentType);
		// Accepted counts run from 1 to waitTime, excluding the current stock. With stock 3 and
		// waitTime 10, 7 is sent, while 3, 0 and 11 do nothing.
		if (count != slot.stock && count > 0 && count <= slot.waitTime) {
			if (owner.mailWindow.loading) {
				// a request is already pending
				return;
			}
			owner.mailWindow.loading = true;
			GameActivity.instance.showLoadingOverlay();
			byte type = MailWindow.currentType;
			owner.mailWindow.mailData.setSlotLevel(type, count);
			NetworkManager
					.getInstance().sendByIdsFlagged(false, owner, new int[] { 9001 });
		}
		// The field is emptied on every click, whether or not anything was sent, but it stays
		// visible.
		owner.inputText.setText("");
	}
	
}
