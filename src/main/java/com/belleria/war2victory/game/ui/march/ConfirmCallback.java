/*
 * Opens the officer panel once the protocol 11027 reply arrives, and hides the loading overlay
 * that PortraitClickListener showed before sending that request.
 */
package com.belleria.war2victory.game.ui.march;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;

final class ConfirmCallback implements ProtocolCallback{

	final PortraitClickListener parent;
	
	ConfirmCallback(PortraitClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onResult(ProtocolRequest taskRequest) {
		// Only reply 11027 is handled; any other protocol id is ignored, and the loading overlay
		// then stays visible.
		switch(taskRequest.protocolId){
		case 11027:
			// The march panel behind the portrait listener supplies the context and also serves as
			// the panel's parent and its selection callback.
			OfficerPanel panel = new OfficerPanel(parent.panel.getContext(),parent.panel,parent.panel);
			panel.showNow();
			GameActivity.instance.hideLoadingOverlay();
			break;
		}
	}

}
