/*
 * Sends a RewardMessage with the officer's uid and mode 1 to handler 0x1c, from the second button
 * of the viewType 5 order bar.
 */
package com.belleria.war2victory.game.ui.officer.detail;

import android.view.View;

import com.belleria.war2victory.game.protocol.message.MessageFactory;
import com.belleria.war2victory.game.protocol.message.RewardMessage;
import com.belleria.war2victory.net.protocol.city.OfficerInfo;

final class SecondOrderListener implements View.OnClickListener {
	final OfficerActionPanel owner;
	
	SecondOrderListener(OfficerActionPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View view) {
		OfficerInfo info = owner.detailData.general;
		// Setting actionType 0 first makes dispatchOrder pick the RewardMessage stored on the next
		// lines.
		owner.actionType = 0;
		owner.dispatchOrder = new RewardMessage();
		owner.dispatchOrder.reward = info.uid;
		owner.dispatchOrder.mode = 1;
		owner.dispatchOrder(MessageFactory.getInstance().getHandler(0x1c));
	}
}
