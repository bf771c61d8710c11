/*
 * Confirmation popup whose first button calls the owning cooldown dialog's sendRequest and then
 * the base popup's own first action.
 */
package com.belleria.war2victory.game.ui.officer;

import android.content.Context;

import com.belleria.war2victory.game.ui.dialog2.MessagePopup;

final class ConfirmDialog extends MessagePopup {

	final ConfirmClickListener listener;

	ConfirmDialog(ConfirmClickListener listener, Context context) {
		super(context);
		this.listener = listener;
	}

	@Override
	public void onFirstAction() {
		listener.owner.sendRequest();

		super.onFirstAction();
	}

}
