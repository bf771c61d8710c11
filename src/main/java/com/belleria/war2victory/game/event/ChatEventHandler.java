package com.belleria.war2victory.game.event;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.protocol.message.NoticeMessage;
import com.belleria.war2victory.game.protocol.message.Packet;
import com.belleria.war2victory.game.protocol.message.PacketSink;
import com.belleria.war2victory.game.ui.EmptyHolder;
import com.belleria.war2victory.game.ui.chat.ChatPanel;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.social.TokenRequest;

/**
 * Handler for chat events.
 */
public final class ChatEventHandler 
implements ProtocolCallback, 
		   GameEventHandler, 
		   PacketSink {
	/** Name of this event handler */
	private final String eventName = "ChatEvent";
	
	/** Current message type being processed */
	private int msgType;
	
	/** The notice message being processed */
	private NoticeMessage chatRequest;

	/**
	 * Handles notice packets of type 86 by sending the notice text as a token request (6002). When
	 * the reply arrives, it opens a chat reply.
	 */
	public ChatEventHandler() {
	}

	@Override
	public final void onResult(ProtocolRequest request) {
		GameActivity gameActivity = GameActivity.instance;
		
		switch (request.protocolId) {
		// Only protocol 6002 is handled here. Replies with any other id are ignored.
		case 6002: {
			// Get session response containing session token
			TokenRequest sessionRequest = (TokenRequest) NetworkManager
					.getInstance().createRequest(6002);
			
			// Set up the chat panel for replying
			EmptyHolder emptyHolder = GameActivity.instance.uiManager;
			// chatRequest is set by accept, so accept must run before this reply. The notice text
			// is passed along with the session id returned for 6002.
			ChatPanel.getInstance().setReplyTo(chatRequest.notice, sessionRequest.sessionId);
			
			// Hide loading indicator
			gameActivity.hideLoadingOverlay();
			break;
		}
		}
	}

	@Override
	public final void accept(Packet packet) {
		GameActivity gameActivity = GameActivity.instance;
		msgType = packet.getType();
		
		switch (msgType) {
			case 86: {
				// Show loading indicator
				gameActivity.showLoadingOverlay();
				
				// Store the chat request
				chatRequest = (NoticeMessage) packet;
				
				// Get session request and start the chat process
				TokenRequest sessionRequest = (TokenRequest) NetworkManager
						.getInstance().createRequest(6002);
				// The notice text goes out as the token. The same text is reused as the reply
				// target in onResult.
				sessionRequest.setToken(chatRequest.notice);
				NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{6002});
				break;
			}
		}
	}
}
