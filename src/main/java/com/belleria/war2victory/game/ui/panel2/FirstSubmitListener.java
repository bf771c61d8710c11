package com.belleria.war2victory.game.ui.panel2;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.protocol.message.CoordinateMessage;
import com.belleria.war2victory.game.protocol.message.MessageFactory;
import com.belleria.war2victory.game.ui.cityinfo.OfficerPanel;
import com.belleria.war2victory.util.DialogHelper;

/**
 * Checks the two coordinate fields of FirstInputPage and, when both parse, sets the mode and
 * passes the message to handler 59 through applyTo. Any failure shows the input_empty_error dialog
 * and sends nothing.
 */
final class FirstSubmitListener implements View.OnClickListener {

	final FirstInputPage owner;
	
	FirstSubmitListener(FirstInputPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// A fresh message replaces pending on every click, even one that is then rejected, so
		// after a failed click pending holds only the fields parsed so far.
		owner.pending = new CoordinateMessage();
		// An empty field or text that Integer.parseInt cannot read is rejected.
		if (owner.xInput.getText().toString().equals("")) {
			DialogHelper.showDialogForResId(StringIds.input_empty_error, null);
		} else {
			try {
				// Text with spaces passes the empty check, but parseInt throws on it. For example,
				// " 5" and "3000000000", which is above the int range, both end in the catch.
				owner.pending.x = Integer.parseInt(owner.xInput.getText().toString());
			} catch (NumberFormatException e) {
				DialogHelper.showDialogForResId(StringIds.input_empty_error, null);
				return;
			}
			if (owner.yInput.getText().toString().equals("")) {
				DialogHelper.showDialogForResId(StringIds.input_empty_error, null);
			} else {
				try {
					owner.pending.y = Integer.parseInt(owner.yInput.getText().toString());
				} catch (NumberFormatException e) {
					DialogHelper.showDialogForResId(StringIds.input_empty_error, null);
					return;
				}
				// Mode defaults to 0 and becomes 2 when OfficerPanel.selectedInfo.flagX is 0;
				// the second page always sends 1.
				owner.pending.layer = 0;
				if (OfficerPanel.selectedInfo.flagX == 0)
					owner.pending.layer = 2;
				owner.applyTo(MessageFactory.getInstance().getHandler(59));
			}
		}
	}
}
