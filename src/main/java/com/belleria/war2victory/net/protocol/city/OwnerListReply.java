/*
 * Sends a long owner id and, on state code 1, reads a count followed by that many OwnerEntry rows:
 * int kind, int level, UTF-8 name and long amount.
 */
package com.belleria.war2victory.net.protocol.city;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class OwnerListReply extends ProtocolRequest {
	private long ownerId;
	public int count;
	public ArrayList entries;

	public OwnerListReply() {
		protocolId = 11042;
	}

	@Override
	public final PacketBuffer buildPayload() {
		final PacketBuffer packet = super.buildPayload();
		packet.writeLong(this.ownerId);
		return packet;
	}

	@Override
	public final void parseResponse(PacketBuffer packet) {
		switch (stateCode) {
		case 1:
			this.count = packet.readInt();
			// entries is replaced on each state-1 parse. On a fresh instance it stays null until
			// the first such reply.
			this.entries = new ArrayList(this.count);
			for (int p = 0; p < this.count; p++) {
				OwnerEntry ownerEntry = new OwnerEntry(this);
				ownerEntry.kind = packet.readInt();
				ownerEntry.level = packet.readInt();
				ownerEntry.name = packet.readString("UTF-8");
				ownerEntry.amount = packet.readLong();
				this.entries.add(ownerEntry);
			}
			break;
		}
	}

	public final void setOwnerId(long ownerId) {
		this.ownerId = ownerId;
	}
}
