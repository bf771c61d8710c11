/*
 * A message popup showing a fixed confirm text; its first action calls onFailure on a new
 * ConfirmRetryTask and does nothing else.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.network.task.ConfirmRetryTask;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;

public final class ConfirmDialog extends MessagePopup {

	public ConfirmDialog(Context context) {
		super(context);
		setMessageRes(StringIds.confirmMessage);
	}

	@Override
	public final void onFirstAction() {
		new ConfirmRetryTask().onFailure();
	}
}
