/*
 * A one-shot task that sends protocol 15011 for one field. When the reply's state code is 1, it
 * opens a FieldCollectPanel over the given parent and hides the loading overlay.
 */
package com.belleria.war2victory.game.ui.requests;

import com.belleria.war2victory.game.network.task.BaseTask;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.tileinfo.FieldCollectPanel;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.model.FieldStateResponse;

public final class GarrisonRequest extends BaseTask {

	/**
	 * a_owner is stored as amount and later sent as the message's owner field.
	 */
	public GarrisonRequest(int a_id, int a_owner, PopupView a_parent) {
		this.targetId = a_id;
		this.amount = a_owner;
		this.parent = a_parent;
	}

	private final int targetId;
	private final int amount;
	private final PopupView parent;

	@Override
	public final void onTick() {
		FieldStateResponse response = (FieldStateResponse) network.createRequest(15011);
		response.fieldId = this.targetId;
		response.owner = this.amount;
		// fieldId and owner are written to the 15011 object before the send, so the request
		// carries them.
		network.sendByIdsFlagged(false, this, new int[]{15011});
	}

	@Override
	public final void onResult(ProtocolRequest request) {
		switch (request.protocolId) {
			case 15011:
				// Any other state code leaves the overlay as it is and opens nothing.
				if (request.stateCode == 1) {
					new FieldCollectPanel(activity, parent).showNow();
					activity.hideLoadingOverlay();
				}
				break;
		}
	}
}
