/*
 * On click, shows the loading overlay and sends a 14042 request carrying the panel's city id, with
 * the panel as callback. OfficerDetailPanel.onResult then hides the overlay and, on success, opens
 * the officer list.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet2.ItemListPacket;

final class AttackClickListener implements View.OnClickListener {
		
		final OfficerDetailPanel panel;

		AttackClickListener(OfficerDetailPanel panel) {
			this.panel = panel;
		}

		@Override
		public final void onClick(View v) {
			GameActivity.instance.showLoadingOverlay();
			ItemListPacket request = (ItemListPacket) NetworkManager
					.getInstance().createRequest(14042);
			// The city id goes in through setStartIndex; no other field of this request is set
			// here.
			request.setStartIndex(panel.cityId);
			NetworkManager.getInstance().sendRequests(panel, new ProtocolRequest[] { request });
		}
	}
