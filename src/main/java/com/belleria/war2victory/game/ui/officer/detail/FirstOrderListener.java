/*
 * Sends a RewardMessage carrying the officer's uid with mode 0 to handler 0x1c, from the first
 * button of the viewType 5 order bar.
 */
package com.belleria.war2victory.game.ui.officer.detail;

import android.view.View;

import com.belleria.war2victory.game.protocol.message.MessageFactory;
import com.belleria.war2victory.game.protocol.message.RewardMessage;
import com.belleria.war2victory.net.protocol.city.OfficerInfo;

final class FirstOrderListener implements View.OnClickListener {
	final OfficerActionPanel owner;
	
	FirstOrderListener(OfficerActionPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View view) {
		OfficerInfo info = owner.detailData.general;
		// actionType 0 tells dispatchOrder to forward the RewardMessage built here rather than
		// transferOrder.
		owner.actionType = 0;
		owner.dispatchOrder = new RewardMessage();
		owner.dispatchOrder.reward = info.uid;
		owner.dispatchOrder.mode = 0;
		owner.dispatchOrder(MessageFactory.getInstance().getHandler(0x1c));
	}
}
