/*
 * Sends a count followed by that many longs taken from the list set through setIds, and reads
 * nothing from the response.
 */
package com.belleria.war2victory.net.packet2;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

/**
 * 长整型ID列表请求
 */
public final class IdListPacket extends ProtocolRequest{
	private ArrayList ids;
	/**
	 * 构造函数，主要作用，设置protocolID
	 */
	public IdListPacket(){
		super();
		protocolId = 14003;
	}
	@Override
	public final PacketBuffer buildPayload() {
		PacketBuffer byteArray = super.buildPayload();
		// A null or empty list sends just a count of 0; ids [5, 9] send 2, then 5 and 9. Every
		// element must be a Long for the cast.
		if(ids != null && !ids.isEmpty()){
			int size = ids.size(); 
			byteArray.writeInt(size);
			for (int i = 0; i < size; i++) {
				byteArray.writeLong(((Long)ids.get(i)).longValue());
			}
		}else{
			byteArray.writeInt(0);
		}
		return byteArray;
	}

	@Override
	public final void parseResponse(PacketBuffer byteArray) {
	}
	
	/**
	 * 设置id列表
	 * @param _ids
	 */
	public final void setIds(final ArrayList _ids){
		this.ids = _ids;
	}
}
