/*
 * On stateCode 1 decodes one protocol 6003 message, two ints, a long sendTime, the sender name, an
 * int of flags, subject, content and a long timestamp, and appends it to mails. mails is created
 * in the constructor and only grows, one entry per successful parse.
 */
package com.belleria.war2victory.protocol.social;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class MailListResponse extends ProtocolRequest {

	public MailListResponse() {
		this.protocolId = 6003;
		this.mails = new ArrayList();
	}
	
	public ArrayList mails;

	@Override
	public final void parseResponse(PacketBuffer reader) {
		new StringBuilder().append("doProtocol -------------------------------- ").append(this.protocolId);

		final int failCode = stateCode;
        switch (failCode) {
            case 1:
                // A fresh MessageData per call keeps earlier entries in mails unchanged.
                MessageData message = new MessageData();
                message.messageId = reader.readInt();
                message.senderId = reader.readInt();
                message.sendTime = reader.readLong();
                message.senderName = reader.readString("UTF-8");
                message.flags = reader.readInt();
                message.subject = reader.readString("UTF-8");
                message.content = reader.readString("UTF-8");
                message.timestamp = reader.readLong();
                mails.add(message);
                break;
        }
	}
}
