/*
 * Runs two request flows, one for message type 57 and one for 59, and shows the outcome when the
 * 9001 reply arrives. accept shows the loading overlay, keeps the packet in a field, then fills
 * and sends the matching requests. onResult uses msgType, the type of the last accepted packet, to
 * choose the 57 ending or the other one.
 */
package com.belleria.war2victory.game.event;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.protocol.message.LoginRequestMessage;
import com.belleria.war2victory.game.protocol.message.Packet;
import com.belleria.war2victory.game.protocol.message.PacketSink;
import com.belleria.war2victory.game.protocol.message.ProgressMessage;
import com.belleria.war2victory.game.ui.dialog.ScrollingPanelDialog;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.mail.MailWindow;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.request.ArmyMessage;
import com.belleria.war2victory.net.request.ProfileMessage;

public final class BuildingEventHandler
implements ProtocolCallback, 
		   GameEventHandler, 
		   PacketSink {
	/**
	 * Type of the last packet given to accept. onResult compares it with 57 to choose between the
	 * two endings.
	 */
	int msgType;
	/**
	 * Packet of the latest 57 flow. Its mode picks the window that opens on success.
	 */
	LoginRequestMessage request;
	/**
	 * The 9004 request object that the 57 flow fills with profile data.
	 */
	public ProfileMessage response;
	private ArmyMessage resultEvent;
	/**
	 * Packet of the latest 59 flow. Its window is shown once 9001 succeeds.
	 */
	private ProgressMessage pending;

	@Override
	public final void onResult(ProtocolRequest request) {	
		switch(request.protocolId) {
	        // The 57 flow sends 9004 and 9001 together, so this single reply covers both. Nothing
	        // is done but hiding the loading overlay unless 9001 reports stateCode 1.
	        case 9001: {
	        	this.resultEvent = (ArmyMessage) request;
	        	if (resultEvent.stateCode == 1) {
	        		if (msgType == 57) {
	        			ProfileMessage profileResult = (ProfileMessage) NetworkManager.getInstance().createRequest(9004);
	        			if (profileResult.stateCode == 1) {
	        				// Mode 0 switches a hidden MailWindow to tab 3. Any other mode shows a
	        				// ScrollingPanelDialog on tab 1. Both branches then show the sent
	        				// notice.
	        				if (this.request.mode == 0) {
	        					MailWindow view = new MailWindow(GameActivity.instance, "");
	        					view.hideNow();
	        					view.switchTab(3);
	        					PopupManager.show(new TextPopup(GameActivity.instance,StringIds.ACTION_SENT));
	        				} else {
	        					ScrollingPanelDialog mView = new ScrollingPanelDialog(GameActivity.instance);
	        					mView.switchTab(1);
	        					mView.showNow();
	        					PopupManager.show(new TextPopup(GameActivity.instance,StringIds.ACTION_SENT));
	        				}
	        				PopupView.resumeTop();
	        			} else {
	        				if (msgType == 57) {
	        					PopupManager.show(new TextPopup(GameActivity.instance,profileResult.message));
	        				}
	        			}
	        			GameActivity.instance.hideLoadingOverlay();
	        		} else {
	        			// A successful 9001 reply outside the 57 flow shows the window stored from
	        			// the 59 packet.
	        			pending.window.showNow();
	        			GameActivity.instance.hideLoadingOverlay();
	        		}
	        	} else {
	        		GameActivity.instance.hideLoadingOverlay();
	        	}
	        	break;
            }
		}
	}

	@Override
	public final void accept(Packet packet) {
		GameActivity.instance.showLoadingOverlay();

		msgType = packet.getType();

		switch (msgType) {
		case 57: {
			this.request = (LoginRequestMessage) packet;
			response = (ProfileMessage) NetworkManager.getInstance()
				.createRequest(9004);
			// The profile request takes account, mode, token and server straight from the packet.
			response.setProfile(request.account, request.mode,
			request.token, request.server);
			NetworkManager.getInstance().sendByIdsFlagged(false, this,
			new int[]{9004, 9001});
			break;
		}
		case 59: {
			pending = (ProgressMessage) packet;
			resultEvent = (ArmyMessage) NetworkManager.getInstance()
				.createRequest(9001);
			// All three slot levels, 0 to 2, get the same progress value. A progress of 5 sets
			// each of them to 5.
			resultEvent.setSlotLevel((byte)0, pending.progress);
			resultEvent.setSlotLevel((byte)1, pending.progress);
			resultEvent.setSlotLevel((byte)2, pending.progress);
			GameActivity.instance.showLoadingOverlay();
			NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{9001});
			break;
		}
		}
	}
}
