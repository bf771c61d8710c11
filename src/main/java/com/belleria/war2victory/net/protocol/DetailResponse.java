/*
 * Sends protocol 18006 with one long and decodes the reply into either a Profile with its Item
 * list or a text string, picked by a leading status int. parseResponse and all three getters hold
 * the same lock. A reader on another thread therefore waits until a reply is fully decoded instead
 * of seeing a half-filled Profile. Only stateCode 1 is decoded, and any other code leaves every
 * field unchanged.
 */
package com.belleria.war2victory.net.protocol;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class DetailResponse extends ProtocolRequest {

    private final Object lock = new Object();
    
	private long value;
	
	private int status = -1;//1: detail follows, 0: text follows
	private String text;
	private Profile detail;
	
	public DetailResponse() {
	    protocolId = 18006;
	}

	@Override
	public final void parseResponse(PacketBuffer buffer) {
	    synchronized (this.lock) {
    	    new StringBuilder().append("doProtocol -------------------------------- ").append(this.protocolId);
    		Item item = null;
    		// For stateCodes other than 1, status keeps its last value, which is -1 if no reply
    		// has been parsed.
    		switch(this.stateCode) {
    			case 1:
    				// A fresh Profile is made even when status is 0. After a text reply, getDetail
    				// returns a Profile with defaults (index -1, name empty, items null) rather
    				// than null.
    				this.detail = new Profile();
    				this.status = buffer.readInt();
    				if (this.status == 1) {
    					// Field order must match the reply: index, timestamp, level, name, type,
    					// count, then a length-prefixed Item list and a trailing flag byte.
    					this.detail.index = buffer.readInt();
    					this.detail.timestamp = buffer.readLong();
    					this.detail.level = buffer.readInt();
    					this.detail.name = buffer.readString("UTF-8");
    					this.detail.type = buffer.readInt();
    					this.detail.count = buffer.readInt();
    					int listLength = buffer.readInt();
    					this.detail.items = new ArrayList();
    					// A length of 0 leaves an empty list, and a negative length also gives an
    					// empty list because the loop body never runs.
    					for (int i = 0; i < listLength; i++) {
    						item = new Item();
    						item.index = buffer.readInt();
    						item.text = buffer.readString("UTF-8");
    						item.amount = buffer.readInt();
    						this.detail.items.add(item);
    					}
    					this.detail.flag = buffer.readByte();
    				} else if (this.status == 0) {
    				    // text is replaced only for status 0, so after a detail reply getText
    				    // still returns any earlier text.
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

	public final String getText() {
	    synchronized (this.lock) {
	        return this.text;
	    }
	}
}
