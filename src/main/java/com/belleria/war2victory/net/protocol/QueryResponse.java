/*
 * Protocol 18009 sends one long and decodes a reply laid out like DetailResponse's. A status int
 * comes first, then a Profile with its Item list when status is 1, or a text string when it is 0.
 * Parsing and both getters share one lock, so readers wait for a full decode.
 */
package com.belleria.war2victory.net.protocol;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class QueryResponse extends ProtocolRequest {

    private final Object lock = new Object();
    
	private long value;
	
	private int status = -1;//1: detail follows, 0: text follows
	private String text;
	private Profile detail;
	
	public QueryResponse() {
	    protocolId = 18009;
	}

	@Override
	public final void parseResponse(PacketBuffer buffer) {
	    synchronized (this.lock) {
    	    new StringBuilder().append("doProtocol -------------------------------- ").append(this.protocolId);
    		Item item;
    		// Other stateCodes leave status, detail and text untouched.
    		switch(this.stateCode) {
    			case 1:
    				// A fresh Profile replaces the old one on every stateCode 1 reply, even when
    				// status is 0.
    				this.detail = new Profile();
    				this.status = buffer.readInt();
    				if (this.status == 1) {
    					// index is not read from the buffer here but takes the status value, 1 in
    					// this branch, so the next value read is the timestamp long.
    					this.detail.index = this.status;
    					this.detail.timestamp = buffer.readLong();
    					this.detail.level = buffer.readInt();
    					this.detail.name = buffer.readString("UTF-8");
    					this.detail.type = buffer.readInt();
    					this.detail.count = buffer.readInt();
    					int listLength = buffer.readInt();
    					this.detail.items = new ArrayList();
    					// Each Item is int index, UTF-8 text, int amount; a length of 0 leaves an
    					// empty list.
    					for (int i = 0; i < listLength; i++) {
    						item = new Item();
    						item.index = buffer.readInt();
    						item.text = buffer.readString("UTF-8");
    						item.amount = buffer.readInt();
    						this.detail.items.add(item);
    					}
    					this.detail.flag = buffer.readByte();
    				} else if (this.status == 0) {
    				    this.text = buffer.readString("UTF-8");
                    }
    				break;
    		}
	    }
	}

	@Override
    public final PacketBuffer buildPayload() {
        PacketBuffer buffer = super.buildPayload();
        buffer.writeLong(this.value);
        return buffer;
    }

    public final void setValue(long value) {
        this.value = value;
    }
	
	//=============================================================================
	
	public final int getStatus() {
	    synchronized (this.lock) {
	        return this.status;
	    }
	}

	public final Profile getDetail() {
	    synchronized (this.lock) {
	        return this.detail;
	    }
	}
}
