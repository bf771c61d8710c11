/*
 * On click, shows the loading overlay and sends a 14036 request built from the panel's city id,
 * the officer's time value, the constant 1 and the slot index. The panel handles the reply and, on
 * success, reloads 14043 and 14040.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet2.TimedIdRequest;

final class MoveClickListener implements View.OnClickListener {
		
		final OfficerDetailPanel panel;

		MoveClickListener(OfficerDetailPanel panel) {
			this.panel = panel;
		}

		@Override
		public final void onClick(View v) {
			GameActivity.instance.showLoadingOverlay();
			TimedIdRequest request = (TimedIdRequest) NetworkManager.getInstance().createRequest(
					14036);
			request.set(panel.cityId, panel.officerData.time, 1, panel.index);
			NetworkManager.getInstance().sendRequests(panel, new ProtocolRequest[] { request });
		}
	}
