/*
 * Reads one label and then a kind byte that picks the value: kind 1 fills intValue, kind 2 fills
 * textValue, and any other kind reads nothing more.
 */
package com.belleria.war2victory.net.protocol.battle;

import com.socket.tcp.client.io.PacketBuffer;

public final class LabeledValue {
	public String label;
	public byte kind;
	public int intValue;
	public String textValue;

	public LabeledValue(PacketBuffer packet) {
		this.label = packet.readString("UTF-8");
		this.kind = packet.readByte();
		switch (kind) {
		case 1:
			this.intValue = packet.readInt();
			break;
		case 2:
			this.textValue = packet.readString("UTF-8");
		default:
			break;
		}
	}
}
