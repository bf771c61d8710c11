/*
 * On stateCode 1 decodes one protocol 6011 record, laid out like a mail but with its second string
 * read into extra instead of content, marks it read, and appends it to ranks. ranks is created
 * once in the constructor and never cleared, so entries accumulate across parses on the same
 * instance.
 */
package com.belleria.war2victory.protocol.social;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class RankListResponse extends ProtocolRequest {

	public RankListResponse() {
		this.protocolId = 6011;
		this.ranks = new ArrayList();
	}
	
	public ArrayList ranks;

	@Override
	public final void parseResponse(PacketBuffer reader) {
		new StringBuilder().append("doProtocol -------------------------------- ").append(this.protocolId);
		
		final int failCode = stateCode;
        switch (failCode) {
            case 1:
                MessageData message = new MessageData();
                message.messageId = reader.readInt();
                message.senderId = reader.readInt();
                message.sendTime = reader.readLong();
                message.senderName = reader.readString("UTF-8");
                message.flags = reader.readInt();
                message.subject = reader.readString("UTF-8");
                message.extra = reader.readString("UTF-8");
                message.timestamp = reader.readLong();
                // read is set by the client to true; it is not part of the wire data.
                message.read = true;
                ranks.add(message);
                break;
        }
	}
}
