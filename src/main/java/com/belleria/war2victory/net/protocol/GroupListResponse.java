/*
 * Requests one page of Reward records for protocol 18010 and keeps two result sets chosen by the
 * type field. Type 1 fills total, count and items, and any other type fills rank, stage and
 * extras. The request carries type, a flag byte and the page number, all set together by
 * setTypeAndPage. Decoding and every getter hold the same lock, and the two list getters swap a
 * null list for an empty one so their callers never get null.
 */
package com.belleria.war2victory.net.protocol;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;
import java.util.List;

public final class GroupListResponse extends ProtocolRequest {

	private final Object lock = new Object();
	
	private int type;//1 fills items, anything else fills extras
	private int total;
	/**
	 * Page 1 is sent if setTypeAndPage is never called.
	 */
	private int page = 1;
	private List items;

	private int count = 1;
	private int rank;
	private int stage = 1;
	private List extras;
	/**
	 * Stays 0 until setTypeAndPage sets it to 10.
	 */
	private byte flag;
	
	public GroupListResponse() {
	    protocolId = 18010;
	}

	@Override
	public final void parseResponse(PacketBuffer buffer) {
	    synchronized (this.lock) {
    		new StringBuilder().append("doProtocol -------------------------------- ").append(this.protocolId);
    		Reward item;
    		int listLength;
    		switch(this.stateCode) {
    			case 1:
    				// The branch uses the type that was sent, so type must not change between
    				// building the request and parsing its reply, or the reply lands in the wrong
    				// fields.
    				if (this.type == 1) {
    					this.total = buffer.readInt();
    					// In the type 1 branch the second int overwrites count, which otherwise
    					// keeps its initial 1.
    					this.count = buffer.readInt();
    					listLength = buffer.readInt();
    					this.items = new ArrayList();
    					// Each Reward is read as long expireTime, int kind, UTF-8 label, long
    					// score, the same layout in both branches.
    					for (int i = 0; i < listLength; i++) {
    						item = new Reward();
    						item.expireTime = buffer.readLong();
    						item.kind = buffer.readInt();
    						item.label = buffer.readString("UTF-8");
    						item.score = buffer.readLong();
    						this.items.add(item);
    					}
    				} else {
    					this.rank = buffer.readInt();
    					this.stage = buffer.readInt();
    					listLength = buffer.readInt();
    					this.extras = new ArrayList();
    					for (int i = 0; i < listLength; i++) {
    						item = new Reward();
    						item.expireTime = buffer.readLong();
    						item.kind = buffer.readInt();
    						item.label = buffer.readString("UTF-8");
    						item.score = buffer.readLong();
    						this.extras.add(item);
    					}
    				}
    				break;
    		}
	    }
	}

	@Override
	public final PacketBuffer buildPayload() {
	    PacketBuffer buffer = super.buildPayload();
		// Wire order is int type, byte flag, int page, so setTypeAndPage(2, 3) writes 2, 10, 3.
		buffer.writeInt(this.type);
		buffer.writeByte(this.flag);
		buffer.writeInt(this.page);
		return buffer;
	}

	public final void setTypeAndPage(int t, int p) {
		this.type = t;
		this.flag = 10;
		this.page = p;
	}
	
	
	//=============================================================================

    public final int getTotal() {
        synchronized (this.lock) {
            return this.total;
        }
    }

    public final int getCount() {
        synchronized (this.lock) {
            return this.count;
        }
    }

    public final List getItems() {
        synchronized (this.lock) {
            // A read before any type 1 reply gets an empty list, which the next type 1 reply
            // replaces with a new one.
            if (this.items == null) {
                this.items = new ArrayList(0);
            }
            return this.items;
        }
    }
	
	//=============================================================================

    public final int getRank() {
        synchronized (this.lock) {
            return this.rank;
        }
    }

    public final int getStage() {
        synchronized (this.lock) {
            return this.stage;
        }
    }

    public final List getExtras() {
        synchronized (this.lock) {
            if (this.extras == null) {
                this.extras = new ArrayList(0);
            }
            return this.extras;
        }
    }
}
