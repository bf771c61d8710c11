/*
 * Reads the x and y fields of SecondInputPage into a new CoordinateMessage, sets mode 1 and passes
 * it to handler 59 through applyTo. An empty or unparsable field shows input_empty_error and sends
 * nothing.
 */
package com.belleria.war2victory.game.ui.panel2;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.protocol.message.CoordinateMessage;
import com.belleria.war2victory.game.protocol.message.MessageFactory;
import com.belleria.war2victory.util.DialogHelper;

final class SecondSubmitListener implements View.OnClickListener {
	final SecondInputPage owner;

	SecondSubmitListener(SecondInputPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.pending = new CoordinateMessage();
		// An empty field, or text that Integer.parseInt cannot read, is rejected.
		if (owner.xInput.getText().toString().equals("")) {
			DialogHelper.showDialogForResId(StringIds.input_empty_error, null);
		} else {
			try {
				owner.pending.x = Integer.parseInt(owner.xInput.getText().toString());
			} catch (NumberFormatException e) {
				DialogHelper.showDialogForResId(StringIds.input_empty_error, null);
				return;
			}
			// y is checked only after x has parsed. With x "7" and an empty y, pending keeps x 7
			// and the error dialog appears.
			if (owner.yInput.getText().toString().equals("")) {
				DialogHelper.showDialogForResId(StringIds.input_empty_error, null);
			} else {
				try {
					owner.pending.y = Integer.parseInt(owner.yInput.getText().toString());
				} catch (NumberFormatException e) {
					DialogHelper.showDialogForResId(StringIds.input_empty_error, null);
					return;
				}
				owner.pending.layer = 1;
				owner.applyTo(MessageFactory.getInstance().getHandler(59));
			}
		}
	}
}
