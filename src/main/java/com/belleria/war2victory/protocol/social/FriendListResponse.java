/*
 * On stateCode 1 reads one protocol 6004 record, an int id, two UTF-8 strings, a kind byte and a
 * long timestamp, and appends it to friends as MessageData. friends is created in the constructor
 * and never cleared, so each successful parse adds exactly one entry.
 */
package com.belleria.war2victory.protocol.social;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class FriendListResponse extends ProtocolRequest {

	public FriendListResponse() {
		this.protocolId = 6004;
		this.friends = new ArrayList();
	}

	@Override
	public final void parseResponse(PacketBuffer reader) {
		new StringBuilder().append("doProtocol -------------------------------- ").append(this.protocolId);

		
		final int failCode = stateCode;
        switch (failCode) {
            case 1:
				MessageData friend = new MessageData();
				friend.messageId = reader.readInt();
				friend.content = reader.readString("UTF-8");
				friend.detail = reader.readString("UTF-8");
				friend.kind = reader.readByte();
				friend.timestamp = reader.readLong();
				friends.add(friend);
                break;
         }
	}
	
	public ArrayList friends;
}
