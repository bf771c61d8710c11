/*
 * Sends the level set through setLevel and, when the status is 1, reads back a name string; other
 * statuses leave name unchanged.
 */
package com.belleria.war2victory.net.packet2;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

/**
 * 称号请求
 */
public final class TitlePacket extends ProtocolRequest{
	public String name;
	private int level;
	/**
	 * 构造函数，主要作用，设置protocolID
	 */
	public TitlePacket(){
		super();
		protocolId = 14018;
	}
	@Override
	public final PacketBuffer buildPayload() {
		PacketBuffer byteArray = super.buildPayload();
		// level is private and only reaches the server through this write; it is 0 unless setLevel
		// was called.
		byteArray.writeInt(this.level);
		return byteArray;
	}
	
	/**
	 * 等级
	 * @param intValue
	 */
	public final void setLevel(int intValue){
		this.level = intValue;
	}

	@Override
	public final void parseResponse(PacketBuffer byteArray) {
		switch (this.stateCode) {
		case 1://成功
			this.name = byteArray.readString("UTF-8");
			break;
		default:
			break;
		}

	}

}
