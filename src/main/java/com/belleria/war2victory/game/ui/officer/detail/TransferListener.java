/*
 * Sends a StateMessage25 with the officer's uid and state 0 to handler 0x1b, straight from the
 * viewType 3 transfer bar with no confirmation step.
 */
package com.belleria.war2victory.game.ui.officer.detail;

import android.view.View;

import com.belleria.war2victory.game.protocol.message.MessageFactory;
import com.belleria.war2victory.game.protocol.message.StateMessage25;
import com.belleria.war2victory.net.protocol.city.OfficerInfo;

final class TransferListener implements View.OnClickListener {
	final OfficerActionPanel owner;
	
	TransferListener(OfficerActionPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View view) {
		OfficerInfo info = owner.detailData.general;
		// actionType 1 makes dispatchOrder send transferOrder, so it is set before the message is
		// built and sent.
		owner.actionType = 1;
		owner.transferOrder = new StateMessage25();
		owner.transferOrder.id = info.uid;
		owner.transferOrder.state = 0;
		owner.dispatchOrder(MessageFactory.getInstance().getHandler(0x1b));
	}
}
