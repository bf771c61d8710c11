/*
 * Handles the confirm button of the page-number input. It parses the typed number and, if it names
 * a page other than the current one (stock) and no higher than the page count (waitTime), stores
 * it on the mail data and sends request 9001 with the dialog as callback. The field is cleared on
 * every click.
 */
package com.belleria.war2victory.game.ui.mail;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.request.ArmySlot;
import com.belleria.war2victory.util.UiUtils;

final class ConfirmInputListener implements View.OnClickListener {
	final PageSelectDialog owner;

	ConfirmInputListener(PageSelectDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		int inputValue = UiUtils.parseIntSafe(this.owner.inputField.getText()
				.toString());
		ArmySlot currentSlot = (ArmySlot) this.owner.owner5.mailData.slots
				.get(MailWindow.currentType);
		if (inputValue != currentSlot.stock && inputValue > 0
				&& inputValue <= currentSlot.waitTime) {
			// The loading flag is reset in PageSelectDialog.onResult for 9001, so repeat taps are
			// dropped while a request is in flight.
			if (this.owner.owner5.loading) {
				return;
			}
			this.owner.owner5.loading = true;
			GameActivity.instance.showLoadingOverlay();
			byte type = MailWindow.currentType;
			this.owner.owner5.mailData.setSlotLevel(type, inputValue);
			NetworkManager.getInstance().sendByIdsFlagged(false, this.owner,
					new int[] { 9001 });
		}
		this.owner.inputField.setText("");
	}
}
