/*
 * Sends the single int set through setValue and reads nothing from the response, so the object
 * carries no result fields.
 */
package com.belleria.war2victory.net.packet2;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

/**
 * 单整型不返回请求
 */
public final class SingleIntPacket extends ProtocolRequest{
	/**
	 * 数值
	 */
	private int value;
	/**
	 * 构造函数，主要作用，设置protocolID
	 */
	public SingleIntPacket(){
		super();
		protocolId = 14016;
	}
	@Override
	public final PacketBuffer buildPayload() {
		PacketBuffer byteArray = super.buildPayload();
		// Without a prior setValue call the body is the int 0.
		byteArray.writeInt(this.value);
		return byteArray;
	}
	
	/**
	 * 设置数值
	 * @param intValue
	 */
	public final void setValue(int intValue){
		this.value = intValue;
	}
	
	@Override
	public final void parseResponse(PacketBuffer byteArray) {
	}

}
