/*
 * Handles the reply to the 13001 request sent by RequestClickListener; replies with any other
 * protocol id are ignored.
 */
package com.belleria.war2victory.game.ui.chat;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.game.ui.info.InfoPage;
import com.belleria.war2victory.util.DialogHelper;

final class RequestResponseHandler implements ProtocolCallback {
		
		final RequestClickListener parent;
		
		RequestResponseHandler(RequestClickListener parent) {
			this.parent = parent;
		}

		@Override
		public final void onResult(ProtocolRequest r) {
			switch (r.protocolId) {
			case 13001:
	            // The overlay is hidden before branching, so both outcomes clear it.
	            GameActivity.instance.hideLoadingOverlay();
				// State code 1 hides the chat panel and opens an InfoPage bound to it; any other
				// code shows the server's message in a dialog.
				if (r.stateCode == 1) {
					parent.panel.onHide();
					new InfoPage(parent.panel.context, parent.panel).showNow();
				} else {
					DialogHelper.showMessage(r.message);
				}
				break;
			}
		}
	}
