/*
 * Builds protocol requests by type and keeps each in a SparseArray, so later calls for a type
 * return that same instance. Only type 7 is built, as a ResourceListMessage.
 */
package com.belleria.war2victory.protocol;

import android.util.SparseArray;

import com.belleria.war2victory.game.common.PacketFactory;
import com.belleria.war2victory.net.ProtocolRequest;

public final class MessageFactory 
	implements PacketFactory {
	
	protected static final SparseArray cache;
	
	static  {
		
		cache = new SparseArray(32);
	}
	
	@Override
	public final ProtocolRequest createPacket(int type) {
		
		ProtocolRequest request = (ProtocolRequest) cache.get(type);
		if (request != null) {
			return request;
		}
		
		switch (type) {
	      case 7:
	    	  request = new ResourceListMessage();
	      break;
		}
		
		// Unknown types return null and are not cached, so each call retries the switch.
		if (request != null) {
			cache.put(type, request);
		}
		
		return request;
	}
}
