/*
 * Sends a single long, the remaining value set through setRemaining, and ignores whatever comes
 * back because parseResponse reads nothing.
 */
package com.belleria.war2victory.net.packet2;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

/**
 * 倒计时初始请求
 */
public final class CountdownPacket extends ProtocolRequest{
	
	/**
	 * 剩余时间
	 */
	private long remaining;
	
	/**
	 * 构造函数，主要作用，设置protocolID
	 */
	public CountdownPacket(){
		super();
		protocolId = 14006;
	}
	@Override
	public final PacketBuffer buildPayload() {
		PacketBuffer byteArray = super.buildPayload();
		// Zero is sent when setRemaining was never called.
		byteArray.writeLong(remaining);
		return byteArray;
	}
	/**
	 * 设置剩余时间
	 * @param value
	 */
	public final void setRemaining(final long value){
		this.remaining = value;
	}
	
	@Override
	public final void parseResponse(PacketBuffer byteArray) {

	}

}
