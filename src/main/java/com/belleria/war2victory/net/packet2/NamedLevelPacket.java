/*
 * Sends the int set through setFlags, widened to a long, and on a success status reads a name
 * string and a level int.
 */
package com.belleria.war2victory.net.packet2;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class NamedLevelPacket extends ProtocolRequest{
	private int flags;
	public String name;
	public int level;
	public NamedLevelPacket(){
		super();
		protocolId = 14007;
	}
	@Override
	public final PacketBuffer buildPayload() {
		PacketBuffer byteArray = super.buildPayload();
		// 以长整型发送
		byteArray.writeLong((long) flags);
		return byteArray;
	}
	
	/**
	 * 设置开关
	 * @param value
	 */
	public final void setFlags(final int value){
		this.flags = value;
	}

	@Override
	public final void parseResponse(PacketBuffer byteArray) {
		switch (stateCode) {
		case 1:
			name = byteArray.readString("UTF-8");
			level = byteArray.readInt();
			break;

		default:
			break;
		}
	}

}
