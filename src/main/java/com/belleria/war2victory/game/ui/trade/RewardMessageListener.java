/*
 * Handles the 7007 reply started by RewardClickListener. The loading overlay is hidden first;
 * state code 1 then opens a BatchBuyView with the adapter's context and provider, and any other
 * code shows the request's message. Other protocol ids are ignored.
 */
package com.belleria.war2victory.game.ui.trade;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.util.DialogHelper;

final class RewardMessageListener implements ProtocolCallback {
	
	final RewardAdapter	adapter ;
	
	RewardMessageListener(RewardAdapter adapter) {
		this.adapter = adapter ;
	}
	
	@Override public final void onResult(ProtocolRequest request) {
		switch (request.protocolId) {
		case 7007:
			GameActivity.instance.hideLoadingOverlay() ;
			if (request.stateCode == 1) {
				new BatchBuyView(adapter.context, adapter.provider).showNow() ;
			}
			else {
				DialogHelper.showMessage(request.message) ;
			}
			break ;
		default:
			break ;
		}
	}
}
