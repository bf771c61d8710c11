/*
 * Callback for the recruit panel's 3014 sends. On success (stateCode 1) it asks for 2003 and 3008
 * with this same handler. The 3008 result refreshes the panel and hides the overlay, and the
 * switch has no case for 2003. Any other 3014 state hides the overlay and shows the server's
 * message.
 */
package com.belleria.war2victory.game.ui.march;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.util.DialogHelper;

final class ResponseHandler implements ProtocolCallback {
	final RecruitPanel panel;
	ResponseHandler(final RecruitPanel panel) {
		this.panel = panel;
	}
	@Override
	public final void onResult(final ProtocolRequest result) {
		switch (result.protocolId) {
			case 3008 :
				this.panel.refresh();
				GameActivity.instance.hideLoadingOverlay();
				break;
			case 3014 :
				if (result.stateCode == 1) {
					NetworkManager.getInstance()
							.sendByIdsFlagged(
									false,
									this,
									new int[] {2003, 3008});
				} else {
					GameActivity.instance.hideLoadingOverlay();
					DialogHelper.showMessage(result.message);
				}
				break;
		}
	}
}
