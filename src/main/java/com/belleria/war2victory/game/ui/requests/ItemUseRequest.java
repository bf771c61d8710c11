/*
 * Shows the loading overlay, puts the stored id into the 24002 PlayerInfo message and sends it.
 * The reply hides the overlay, then either opens a MailDetailPanel with byte argument 3 on state
 * code 1 or shows the reply's message text in a popup.
 */
package com.belleria.war2victory.game.ui.requests;

import com.belleria.war2victory.game.network.task.BaseTask;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.mail.MailDetailPanel;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.game.PlayerInfo;

public final class ItemUseRequest extends BaseTask {

	public ItemUseRequest(long a_itemId, PopupView a_parent) {
		this.itemId = a_itemId;
		this.parent = a_parent;
	}

	private final long itemId;
	private final PopupView parent;

	@Override
	public final void onTick() {
		this.activity.showLoadingOverlay();
		PlayerInfo message = (PlayerInfo) NetworkManager.getInstance().createRequest(24002);
		// The id passed as a_itemId goes into the message's playerId.
		message.playerId = this.itemId;
		this.network.sendByIdsFlagged(false, this, new int[]{24002});
	}

	@Override
	public final void onResult(ProtocolRequest request) {
		switch (request.protocolId) {
			case 24002:
				PlayerInfo reply = (PlayerInfo) request;
				// The overlay is hidden before branching, so both outcomes clear it.
				this.activity.hideLoadingOverlay();
				if (reply.stateCode == 1) {
					new MailDetailPanel(this.activity, parent, (byte) 3).showNow();
				} else {
					PopupManager.show(new TextPopup(this.activity, reply.message));
				}
				break;
		}
	}
}
