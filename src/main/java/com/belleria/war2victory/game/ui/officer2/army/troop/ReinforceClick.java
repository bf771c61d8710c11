/*
 * Handles the summary button: it puts the panel unit's uid on the cached 11024 request and sends
 * it with the panel as callback, so TroopDetailPanel.onResult clears the overlay or reloads data
 * when the reply arrives.
 */
package com.belleria.war2victory.game.ui.officer2.army.troop;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.city.ReinforceRequest;

final class ReinforceClick implements View.OnClickListener {
	final TroopDetailPanel panel;

	ReinforceClick(TroopDetailPanel panel1) {
		panel = panel1;
	}

	@Override
	public final void onClick(View view) {
		GameActivity.instance.showLoadingOverlay();
		((ReinforceRequest) NetworkManager.getInstance().createRequest(11024)).playerId = panel.unit.uid;
		NetworkManager.getInstance().sendByIdsFlagged(false, panel, new int[] { 11024 });
	}
}
