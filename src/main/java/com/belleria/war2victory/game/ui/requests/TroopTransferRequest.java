/*
 * Sends protocol 25002 with two paging values and, when the state code is 1, opens a TaskPanel
 * over the parent.
 */
package com.belleria.war2victory.game.ui.requests;

import com.belleria.war2victory.game.network.task.BaseTask;
import com.belleria.war2victory.game.ui.dialog3.TaskPanel;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.e.a.listing.DetailReply;

public final class TroopTransferRequest extends BaseTask {

	/**
	 * a_highlight is stored as targetId and a_targetId as amount; they reach setPaging in that
	 * order.
	 */
	public TroopTransferRequest(int a_highlight, int a_targetId, PopupView a_parent) {
		this.targetId = a_highlight;
		this.amount = a_targetId;
		this.parent = a_parent;
	}

	private final int targetId;
	private final int amount;
	private final PopupView parent;

	@Override
	public final void onTick() {
		((DetailReply) network.createRequest(25002)).setPaging(this.targetId, this.amount);
		network.sendByIdsFlagged(false, this, new int[]{25002});
	}

	@Override
	public final void onResult(ProtocolRequest request) {
		switch (request.protocolId) {
			case 25002:
				// The overlay is hidden on any 25002 reply, although this task's onTick never
				// shows it.
				activity.hideLoadingOverlay();
				if (request.stateCode == 1) {
					new TaskPanel(activity, parent).showNow();
				}
				break;
		}
	}
}
