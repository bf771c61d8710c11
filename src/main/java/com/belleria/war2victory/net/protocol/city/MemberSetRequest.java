/*
 * Sends a group type int, a group key long, a member count, and then each member key as a long.
 * The reply body is ignored.
 */
package com.belleria.war2victory.net.protocol.city;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class MemberSetRequest extends ProtocolRequest {

	private long[] memberIds;

	private int groupType;
	private long groupKey;

	public MemberSetRequest() {
		protocolId = 11040;
	}

	@Override
	public final PacketBuffer buildPayload() {
		final PacketBuffer packet = super.buildPayload();

		packet.writeInt(this.groupType);
		packet.writeLong(this.groupKey);

		// Call setMembers first. With no members it sends a count of 0 and no keys; with three
		// keys it sends 3 and then three longs.
		packet.writeInt(this.memberIds.length);
		for (int i = 0; i < this.memberIds.length; i++) {
			packet.writeLong(this.memberIds[i]);
		}
		return packet;
	}

	@Override
	public final void parseResponse(PacketBuffer packet) {

	}

	public final void setMembers(int groupType, long groupKey,
			long... memberIds) {
		this.groupType = groupType;
		this.groupKey = groupKey;
		this.memberIds = memberIds;
	}

}
