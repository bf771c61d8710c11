/*
 * On click, stores a new StatusMessage with status 1 and value 0 in the summary panel's detail
 * field, then passes the handler registered under 38 to bind.
 */
package com.belleria.war2victory.game.ui.panel2;

import android.view.View;

import com.belleria.war2victory.game.protocol.message.MessageFactory;
import com.belleria.war2victory.game.protocol.message.StatusMessage;

final class TradeClickListener implements View.OnClickListener {
	final SummaryPanel owner;
	
	TradeClickListener(SummaryPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.detail = new StatusMessage();
		owner.detail.status = 1;
		owner.detail.value = 0;
		owner.bind(MessageFactory.getInstance().getHandler(38));
	}
}
