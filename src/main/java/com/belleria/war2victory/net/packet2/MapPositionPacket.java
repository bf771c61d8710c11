/*
 * Sends the x and y coordinates set through setPosition as two ints and, on a success status,
 * reads back a single name string.
 */
package com.belleria.war2victory.net.packet2;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

/**
 * 坐标请求
 */
public final class MapPositionPacket extends ProtocolRequest{
	public String name;
	private int posX;
	private int posY;
	/**
	 * 构造函数，主要作用，设置protocolID
	 */
	public MapPositionPacket(){
		super();
		protocolId = 14015;
	}
	@Override
	public final PacketBuffer buildPayload() {
		PacketBuffer byteArray = super.buildPayload();
		byteArray.writeInt(this.posX);
		byteArray.writeInt(this.posY);
		return byteArray;
	}
	
	/**
	 * 设置坐标值
	 * @param x 第一个坐标
	 * @param y 第二个坐标
	 */
	public final void setPosition(final int x,final int y){
		this.posX = x;
		this.posY = y;
	}
	@Override
	public final void parseResponse(PacketBuffer byteArray) {
		// Any status other than 1 leaves name unchanged, so a failed lookup still shows the name
		// from an earlier success.
		switch (stateCode) {
		case 1:
			name = byteArray.readString("UTF-8");
			break;

		default:
			break;
		}
	}

}
