package com.belleria.war2victory.game.ui.officer.detail;

import android.view.View;

import com.belleria.war2victory.game.protocol.message.MessageFactory;
import com.belleria.war2victory.game.protocol.message.StateMessage25;
import com.belleria.war2victory.net.protocol.city.OfficerInfo;

/**
 * Recall reuses StateMessage25 and handler 0x1b with option 2. Transfer, confirmed
 * transfer and recall differ only in option: 0, 1 or 2.
 */
final class RecallListener implements View.OnClickListener {
	final ConfirmRecallListener owner;
	
	RecallListener(ConfirmRecallListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View view) {
		OfficerInfo info = owner.owner.detailData.general;
		owner.owner.actionType = 1;
		owner.owner.transferOrder = new StateMessage25();
		owner.owner.transferOrder.id = info.uid;
		owner.owner.transferOrder.state = 2;
		owner.owner.dispatchOrder(MessageFactory.getInstance().getHandler(0x1b));
	}
}
