/*
 * Network callback for TimedRefreshPanel's periodic request. A 7006 result with state code 1 calls
 * refreshAll on the panel; other state codes and other protocol ids are ignored.
 */
package com.belleria.war2victory.game.ui.trade;

import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;

final class RefreshListener implements ProtocolCallback {
	final TimedRefreshPanel	panel;
	
	RefreshListener(TimedRefreshPanel panel) {
		this.panel = panel;
	}
	
	@Override public final void onResult(ProtocolRequest request) {
		switch (request.protocolId) {
		case 7006:
			if (request.stateCode == 1) {
				panel.refreshAll();
			}
			break;
		default:
			break;
		}
	}
}
