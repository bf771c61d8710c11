/*
 * Sends protocol 6014 with the values from setItem and reads no reply.
 */
package com.belleria.war2victory.protocol.social;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class ItemActionRequest extends ProtocolRequest {

	public ItemActionRequest() {
		this.protocolId = 6014;
	}
	
	private long itemId;
	private long count;
	private String itemName;
	
	@Override
	public final PacketBuffer buildPayload(){
		PacketBuffer payload = super.buildPayload();
		// Wire order is count, itemName, itemId, not the setter's itemId, count, itemName order,
		// so changing either side alone changes what the server receives.
		payload.writeLong(this.count);
		payload.writeString(this.itemName);
		payload.writeLong(this.itemId);

		return payload;
	}

	@Override
	public final void parseResponse(PacketBuffer reader) {
	}
	
	public final void setItem(long _itemId, long _count, String _itemName) {
        this.itemId = _itemId;
        this.count = _count;
        this.itemName = _itemName;
    }
}
