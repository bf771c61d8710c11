/*
 * Sends the long set through setValue and, when the status is 1, reads one name string; any other
 * status leaves name unchanged.
 */
package com.belleria.war2victory.net.packet2;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

/**
 * Long型名字请求
 */
public final class NamedLongPacket extends ProtocolRequest{
	private long value;
	public String name;
	/**
	 * 构造函数，主要作用，设置protocolID
	 */
	public NamedLongPacket(){
		super();
		protocolId = 14004;
	}
	@Override
	public final PacketBuffer buildPayload() {
		PacketBuffer byteArray = super.buildPayload();
		// value is 0 when setValue was not called before the payload is built.
		byteArray.writeLong(this.value);
		return byteArray;
	}
	
	/**
	 * 设置value
	 * @param longValue
	 */
	public final void setValue(final long longValue){
		this.value = longValue;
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
