/*
 * A confirmation popup that shows the action-confirm message. Accepting its first action forwards
 * selection 2 to the screen currently held by the GameHolder instance.
 */
package com.belleria.war2victory.game.ui.building;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.common.GameHolder;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;

public final class ActionConfirmDialog extends MessagePopup {
	private Context context;

	public ActionConfirmDialog(Context context) {
		super(context);
		this.context = context;
		setMessageRes(StringIds.action_confirm_message);
	}

	@Override
	public final void onFirstAction() {
		GameHolder.getInstance().getScreen()
				.onItemSelected(2);
	}
}
