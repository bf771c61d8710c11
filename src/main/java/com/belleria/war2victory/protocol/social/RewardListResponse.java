/*
 * On stateCode 1 decodes one protocol 6015 record into MessageData, marks it flagged and appends
 * it to rewards, which the constructor creates and nothing here clears.
 */
package com.belleria.war2victory.protocol.social;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class RewardListResponse extends ProtocolRequest {

	public RewardListResponse() {
		this.protocolId = 6015;
		this.rewards = new ArrayList();
	}
	
	public ArrayList rewards;

	@Override
	public final void parseResponse(PacketBuffer reader) {
		new StringBuilder().append("doProtocol -------------------------------- ").append(this.protocolId);
		
		final int failCode = stateCode;
        switch (failCode) {
            case 1:
                MessageData reward = new MessageData();
                reward.messageId = reader.readInt();
                reward.senderId = reader.readInt();
                reward.sendTime = reader.readLong();
                reward.senderName = reader.readString("UTF-8");
                reward.flags = reader.readInt();
                reward.subject = reader.readString("UTF-8");
                reward.content = reader.readString("UTF-8");
                // A long read into reward sits between content and timestamp, the one wire
                // difference from the mail layout, so both reads must keep this order.
                reward.reward = reader.readLong();
                reward.timestamp = reader.readLong();
                // flagged is set by the client, not read from the wire.
                reward.flagged = true;
                rewards.add(reward);
                break;
        }
	}
}
