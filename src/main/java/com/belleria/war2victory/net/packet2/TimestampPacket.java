/*
 * Sends the long set through setTimestamp as its whole body and ignores the response.
 */
package com.belleria.war2victory.net.packet2;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

/**
 * 时间戳请求
 */
public final class TimestampPacket extends ProtocolRequest{
	private long timestamp11;
	/**
	 * 构造函数，主要作用，设置protocolID
	 */
	public TimestampPacket(){
		super();
		protocolId = 14005;
	}
	@Override
	public final PacketBuffer buildPayload() {
		PacketBuffer byteArray = super.buildPayload();
		byteArray.writeLong(this.timestamp11);
		return byteArray;
	}
	/**
	 * Must be called before the payload is built, or 0 is sent.
	 */
	public final void setTimestamp(final long value){
		this.timestamp11 = value;
	}
	@Override
	public final void parseResponse(PacketBuffer byteArray) {
	}

}
