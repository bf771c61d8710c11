/*
 * Protocol 18005 sends a flag byte and a count, and decodes a reply of total, page and a list of
 * ProfileSummary records. Parsing and the getters share one lock. Unlike the list getters in
 * GroupListResponse, getItems here returns null until a stateCode 1 reply is parsed.
 */
package com.belleria.war2victory.net.protocol;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;
import java.util.List;

public final class ListResponse extends ProtocolRequest {

	private final Object lock = new Object();
	
	private int total;
	private int page = 1;
	private List items;

	/**
	 * Sent as the only int after the flag and defaults to 1.
	 */
	private int count = 1;
	private byte flag;
	
	public ListResponse() {
	    protocolId = 18005;
	}

	@Override
	public final void parseResponse(PacketBuffer buffer) {
	    synchronized (this.lock) {
    		new StringBuilder().append("doProtocol -------------------------------- ").append(this.protocolId);
    		ProfileSummary item = null;
    		switch(this.stateCode) {
    			case 1:
    				this.total = buffer.readInt();
    				// The page in the reply replaces the local default of 1.
    				this.page = buffer.readInt();
    				int listLength = buffer.readInt();
    				this.items = new ArrayList();
    				// Each record is long id, int type, int level, two UTF-8 strings, int count,
    				// then two longs for the create and update times.
    				for (int i = 0; i < listLength; i++) {
    					item = new ProfileSummary();
    					item.id = buffer.readLong();
    					item.type = buffer.readInt();
    					item.level = buffer.readInt();
    					item.name = buffer.readString("UTF-8");
    					item.note = buffer.readString("UTF-8");
    					item.count = buffer.readInt();
    					item.createTime = buffer.readLong();
    					item.updateTime = buffer.readLong();
    					this.items.add(item);
    				}
    				break;
    		}
	    }
	}

	@Override
	public final PacketBuffer buildPayload() {
	    PacketBuffer buffer = super.buildPayload();
		// Before setCount runs, flag is 0 and count is 1; after setCount(5) the payload ends with
		// byte 10 then int 5.
		buffer.writeByte(this.flag);
		buffer.writeInt(this.count);
		return buffer;
	}
	
	
	
	public final void setCount(int c) {
		this.flag = 10;
		this.count = c;
	}
	
	
	//=============================================================================
	
	public final int getTotal() {
	    synchronized (this.lock) {
	        return this.total;
	    }
	}

	public final int getPage() {
	    synchronized (this.lock) {
	        return this.page;
	    }
	}

	public final List getItems() {
	    synchronized (this.lock) {
	        return this.items;
	    }
	}
}
