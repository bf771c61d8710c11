package com.belleria.war2victory.game.ui.officer;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;

final class ListClickListener implements View.OnClickListener {
	final OfficerPanel panel;

	ListClickListener(final OfficerPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(final View v) {
		// The overlay goes up first. OfficerPanel.onResult hides it when 14022 returns and opens
		// the officer list.
		GameActivity.instance.showLoadingOverlay();
		NetworkManager.getInstance().sendByIdsFlagged(false, panel,
				new int[] { 14022 });
	}
}
