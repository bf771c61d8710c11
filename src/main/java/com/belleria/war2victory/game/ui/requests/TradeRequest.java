/*
 * onTick shows the loading overlay, sets the id on the 5033 object and sends it with this task as
 * callback. onResult hides the overlay for any 5033 reply.
 */
package com.belleria.war2victory.game.ui.requests;

import com.belleria.war2victory.game.network.task.BaseTask;
import com.belleria.war2victory.game.ui.dialog.TradePanel;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet.ObjectResponse;

/**
 * Requests protocol 5033 for one item and, on success, opens a TradePanel for that same id.
 */
public final class TradeRequest extends BaseTask {

	public TradeRequest(int a_id, PopupView a_parent) {
		this.itemId = a_id;
		this.parent = a_parent;
	}

	private final int itemId;
	private final PopupView parent;

	@Override
	public final void onTick() {
		activity.showLoadingOverlay();
		((ObjectResponse) network.createRequest(5033)).setId(itemId);
		network.sendByIdsFlagged(false, this, new int[]{5033});
	}

	@Override
	public final void onResult(ProtocolRequest request) {
		switch (request.protocolId) {
			case 5033:
				activity.hideLoadingOverlay();
				// Any other state code hides the overlay but opens no panel and shows no message.
				if (request.stateCode == 1) {
					new TradePanel(activity, parent, this.itemId).showNow();
				}
				break;
		}
	}
}
