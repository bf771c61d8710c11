/*
 * Drives a two-step reply chain for ConfirmDialog. The reply to 2025 triggers a request for 2001
 * that uses this same handler. The 2001 reply hides the loading overlay, clears popups, reports
 * progress and refreshes the main UI. Replies with other ids are ignored.
 */
package com.belleria.war2victory.game.ui.panel2;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.city.PlayerListResponse;
import com.belleria.war2victory.protocol.city.ReportItem;
import com.belleria.war2victory.game.ui.mainui.MainUiManager;

final class ResponseHandler implements ProtocolCallback {
	final ConfirmDialog dialog;
	
	ResponseHandler(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onResult(ProtocolRequest request) {
		switch (request.protocolId) {
			case 2025:
				NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 2001 });
				break;
			case 2001:
				GameActivity.instance.hideLoadingOverlay();
				PlayerListResponse plr = (PlayerListResponse) NetworkManager.getInstance().createRequest(2001);
				// The player entry is looked up by GlobalConfig.lastSyncTime, and its valueA and
				// valueB go to onProgress.
				final ReportItem currentItem = plr.findPlayerById(GlobalConfig.lastSyncTime);

				GameActivity.clearPopups();
				GameActivity.instance.onProgress(currentItem.valueA, currentItem.valueB);
				MainUiManager.getInstance().refreshAll();
				break;
		}
	}
}
