/*
 * Validates the typed page against data.level and the range 1 to data.id, then stores it with the
 * unchanged mode, shows the loading overlay and sends 24006 with the dialog as callback.
 */
package com.belleria.war2victory.game.ui.panel.officer;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.util.UiUtils;

/**
 * 页码跳转确定点击事件
 */
final class ConfirmJumpClickListener implements View.OnClickListener {
	final OfficerPage dialog;

	ConfirmJumpClickListener(OfficerPage dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		int num = UiUtils.parseIntSafe(dialog.inputField.getText().toString());
		if (num != dialog.data.level && num > 0 && num <= dialog.data.id) {
			dialog.data.setSelectedAndMode(num, dialog.data.mode);
			GameActivity.instance.showLoadingOverlay();
			NetworkManager.getInstance().sendByIdsFlagged(false, dialog,
					new int[] { 24006 });
		}
		// The field is cleared whether or not a request was sent.
		dialog.inputField.setText("");
	}
}
