/*
 * Handles the transfer panel's confirm button by opening a confirmation dialog. The
 * ConfirmClickListener it passes holds this listener, so the follow-up step can reach the panel
 * through it.
 */
package com.belleria.war2victory.game.ui.panel;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.util.DialogHelper;

final class PanelClickListener implements View.OnClickListener {

	PanelClickListener(TransferPanel a_panel) {
		this.panel = a_panel;
	}

	final TransferPanel panel;

	@Override
	public final void onClick(View a_v) {
		DialogHelper.showConfirmForResId(StringIds.rp, new ConfirmClickListener(this));
	}
}
