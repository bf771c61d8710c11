/*
 * Sends a long group id, an int member count and then each member key as a long, and ignores the
 * reply. Call setGroup before buildPayload. Passing no members sends a count of 0.
 */
package com.belleria.war2victory.net.protocol.city;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class GroupRequest extends ProtocolRequest {
	private long groupId;
	private long[] memberIds;

	public GroupRequest() {
		protocolId = 11038;
	}

	@Override
	public final PacketBuffer buildPayload() {
		final PacketBuffer packet = super.buildPayload();
		packet.writeLong(this.groupId);
		packet.writeInt(this.memberIds.length);
		for (int i = 0; i < this.memberIds.length; i++) {
			packet.writeLong(this.memberIds[i]);
		}
		return packet;
	}

	@Override
	public final void parseResponse(PacketBuffer packet) {

	}

	public final void setGroup(long groupId, long... memberIds) {
		this.groupId = groupId;
		this.memberIds = memberIds;
	}

}
