/*
 * A text-entry popup whose first action sends the entered name, trimmed, in a NameItem together
 * with the callback view, through a ShowResultTask.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.logic.server.data.NameItem;
import com.belleria.war2victory.game.network.task.ShowResultTask;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;
import com.belleria.war2victory.game.ui.popup.PopupView;

public final class NameInputDialog extends MessagePopup {
	private final PopupView callback;
	private final EditText inputField;

	public NameInputDialog(Context context, PopupView callback) {
		super(context);
		this.callback = callback;
		// The inflated layout replaces mainView, and the input field is looked up inside it.
		mainView = View.inflate(context, LayoutIds2.nameInput, null);
		inputField = (EditText) mainView.findViewById(ViewIds.nameInputField);
	}

	@Override
	public final void onFirstAction() {
		// Empty text sends nothing. The check runs after trimming, so text of only spaces
		// sends nothing either.
		if (!inputField.getText().toString().trim().equals("")) {
			NameItem nameItem = new NameItem();
			// The name is trimmed before sending, so input "  Ada " sends "Ada".
			nameItem.name = inputField.getText().toString().trim();
			nameItem.item = callback;
			// The task is used only through onFailure; no other method is called on it.
			new ShowResultTask(nameItem).onFailure();
		}
	}
}
