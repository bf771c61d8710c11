/*
 * Runs once the transfer confirmation is accepted, and sends a StateMessage25 for the shown
 * officer with state 1 through handler 0x1b.
 */
package com.belleria.war2victory.game.ui.officer.detail;

import android.view.View;

import com.belleria.war2victory.game.protocol.message.MessageFactory;
import com.belleria.war2victory.game.protocol.message.StateMessage25;
import com.belleria.war2victory.net.protocol.city.OfficerInfo;

final class ConfirmedTransferListener implements View.OnClickListener {
	final ConfirmTransferListener owner;
	
	ConfirmedTransferListener(ConfirmTransferListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View view) {
		OfficerInfo info = owner.owner.detailData.general;
			
		// actionType 1 makes dispatchOrder send transferOrder, so both must be set before the call
		// below, or the previously stored message would go out.
		owner.owner.actionType = 1;
		owner.owner.transferOrder = new StateMessage25();
		owner.owner.transferOrder.id = info.uid;
		owner.owner.transferOrder.state = 1;
		owner.owner.dispatchOrder(MessageFactory.getInstance().getHandler(0x1b));
	}
}
