/*
 * Handles the purchase packet, type 14. It checks the funds held in the 1005 request object, then
 * sends 7001 and 8005 together. The 7001 reply writes the new total back and resumes the buyer's
 * view. The 8005 reply hides the overlay and shows the result dialog with the 7001 state code and
 * the stored packet.
 */
package com.belleria.war2victory.game.event;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.protocol.message.CityInfoMessage;
import com.belleria.war2victory.game.protocol.message.Packet;
import com.belleria.war2victory.game.protocol.message.PacketSink;
import com.belleria.war2victory.game.ui.dialog2.PromptDialog;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.trade.ActionResultDialog;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.message.StateMessage;
import com.belleria.war2victory.net.protocol2.CityActionHandler;
import com.belleria.war2victory.net.protocol.social.MoveRequest;

public final class MarketEventHandler 
implements ProtocolCallback, 
		   GameEventHandler, 
		   PacketSink {
	private final String eventName = "MarketEvent";
	/**
	 * Packet of the latest purchase. Both replies use it.
	 */
	private CityInfoMessage request;

	/**
	 * Taken once at construction. Its total is the value that the purchase check in accept reads.
	 */
	CityActionHandler cityValue = 
	(CityActionHandler) NetworkManager.getInstance().createRequest(1005);
	StateMessage scan = 
	(StateMessage) NetworkManager.getInstance().createRequest(8019);

	public MarketEventHandler() {
	}

	@Override
	public final void onResult(ProtocolRequest request) {
		switch(request.protocolId) {
		case 7001: {
			MoveRequest response = 
			(MoveRequest) request;
			if (response.stateCode == 1) {
				CityActionHandler city = 
				(CityActionHandler) NetworkManager.getInstance().createRequest(1005);
				// The reply's result becomes the total on the object that createRequest(1005)
				// returns.
				city.total = response.result;
				this.request.view.onResume();
			}
			break;
		}
		case 8005: {
			GameActivity.instance.hideLoadingOverlay();
			MoveRequest response = 
			(MoveRequest) NetworkManager.getInstance().createRequest(7001);
			// The state code comes from the 7001 request object, so a failed purchase still
			// reaches the dialog with its code.
			PopupManager.show(new ActionResultDialog(GameActivity.instance,response.stateCode, this.request));
			break;
		}
		}
	}

	@Override
	public final void accept(Packet packet) {
		switch(packet.getType()) {
		case 14: {
			this.request = (CityInfoMessage) packet;
			MoveRequest msg = 
				(MoveRequest) NetworkManager.getInstance().createRequest(7001);
			// A purchase needs a positive value of at least count × price. For example, count 3 at
			// price 50 needs 150, and anything less shows the prompt instead.
			if (this.cityValue.total <= 0 || 
			this.cityValue.total < this.request.item.count * this.request.member.iconId) {
				PopupManager.show(new PromptDialog(GameActivity.instance));
			} else {
				// The item's fields are copied into the 7001 request before it is sent.
				msg.copyFrom(this.request.item);
				GameActivity.instance.showLoadingOverlay();
				NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{7001, 8005});
			}
			break;
		}
		}
	}
}
