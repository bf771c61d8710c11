/*
 * Request with protocol id 3011 that sends one long key and, when the reply's state code is 1,
 * fills the public detail fields from the packet in a fixed order.
 */
package com.belleria.war2victory.net.message.army;

import com.belleria.war2victory.net.ProtocolRequest;

public final class ArmyDetailReply extends ProtocolRequest {
	
	/**
	 * Only sent, never filled by the reply; set it through setDetailKey before the payload is
	 * built.
	 */
	private long detailKey;
	public long detailId;
	public int detailType;
	public long detailTime;
	public double detailRate;
	public int detailAttack;
	public int detailDefense;
	public int detailSpeed;
	public int detailHp;
	public int detailRange;
	public int detailSkill;
	public int detailCost;
	public int detailStart;
	public int detailEnd;
	public byte detailFlag;
	
	public ArmyDetailReply() {
		this.protocolId = 3011;
	}
	
	@Override
	public final com.socket.tcp.client.io.PacketBuffer buildPayload() {
		final com.socket.tcp.client.io.PacketBuffer packet = super.buildPayload();
		packet.writeLong(this.detailKey);
		return packet;
	}
	
	public final void setDetailKey(final long value) {
		this.detailKey = value;
	}

	@Override
	public final void parseResponse(com.socket.tcp.client.io.PacketBuffer packet) {
		switch(stateCode) {
		case 1:
			this.detailId = packet.readLong();
			this.detailType = packet.readInt();
			this.detailTime = packet.readLong();
			// The rate arrives as a UTF-8 string rather than a binary double, so text that
			// Double.parseDouble cannot read throws NumberFormatException and stops parsing
			// partway through.
			this.detailRate = Double.parseDouble(packet.readString("UTF-8"));
			this.detailAttack = packet.readInt();
			this.detailDefense = packet.readInt();
			this.detailSpeed = packet.readInt();
			this.detailHp = packet.readInt();
			this.detailRange = packet.readInt();
			this.detailSkill = packet.readInt();
			this.detailCost = packet.readInt();
			// Integer division drops the remainder, so a raw 90500 becomes 90; both start and end
			// are stored a thousand times coarser than the wire value.
			this.detailStart = packet.readInt() / 1000;
			this.detailEnd = packet.readInt() / 1000;
			this.detailFlag = packet.readByte();
			break;
		default:
			break;
		}
	}
}
