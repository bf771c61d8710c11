/*
 * Action of the extra button: it puts the owning TransferPanel and state 7 into a SlotInfo and
 * hands it to TroopDispatchHandler through onFailure. TransferPage.refreshView decides whether the
 * button is visible.
 */
package com.belleria.war2victory.game.ui.transfer.select;

import android.view.View;

import com.belleria.war2victory.game.logic.slot.model.SlotInfo;
import com.belleria.war2victory.game.order.handler.TroopDispatchHandler;

final class SubmitClickListener implements View.OnClickListener {
	final TransferPage page;
	
	SubmitClickListener(final TransferPage page) {
		this.page = page;
	}
	
	@Override
	public void onClick(final View view) {
		SlotInfo info = new SlotInfo();
		info.hero = this.page.panel;
		info.state = (byte) 7;
		TroopDispatchHandler handler =  new TroopDispatchHandler(info);
		handler.onFailure();
	}
	
}
