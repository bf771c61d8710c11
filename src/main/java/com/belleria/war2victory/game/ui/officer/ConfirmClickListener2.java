/*
 * Clicking the confirm button shows the loading overlay, then sends requests 1005 and 2026 with
 * the panel as the result callback. The panel's onResult hides the overlay once 2026 answers.
 */
package com.belleria.war2victory.game.ui.officer;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;

final class ConfirmClickListener2 implements View.OnClickListener {
	final OfficerPanel2 panel;

	ConfirmClickListener2(final OfficerPanel2 panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(final View v) {
		final OfficerPanel2 panel = this.panel;
		GameActivity.instance.showLoadingOverlay();
		NetworkManager.getInstance().sendByIdsFlagged(false, panel,
				new int[] { 1005, 2026 });
	}
}
