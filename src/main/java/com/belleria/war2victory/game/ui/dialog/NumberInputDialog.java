/*
 * A number-entry popup whose first action sends a positive whole number as a CountRequest with
 * type 0, through a SubmitTask.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.service.action.payload.CountRequest;
import com.belleria.war2victory.game.network.task.SubmitTask;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;

public final class NumberInputDialog extends MessagePopup {
	private final EditText inputField;
	private final byte type;

	public NumberInputDialog(Context context) {
		super(context);
		// type is fixed at 0 and is sent with every count.
		type = 0;
		mainView = View.inflate(context, LayoutIds2.numberInput, null);
		inputField = (EditText) mainView.findViewById(ViewIds.numberInputField);
		// The keyboard's action key shows Done.
		inputField.setImeOptions(EditorInfo.IME_ACTION_DONE);
	}

	@Override
	public final void onFirstAction() {
		if (!inputField.getText().toString().equals("")) {
			int quantity = 0;
			try {
				// There is no trim, so " 12" fails to parse. Text that is not an int, such as
				// "abc" or "99999999999", throws and sends nothing. "12" sends a count of 12,
				// while "0" or "-3" is dropped by the check.
				quantity = Integer.parseInt(inputField.getText().toString());
				if (quantity <= 0) {
					return;
				}
			} catch (Exception e) {
				return;
			}
			CountRequest countRequest = new CountRequest();
			countRequest.count = quantity;
			countRequest.type = type;
			new SubmitTask(countRequest).onFailure();
		}
	}
}
