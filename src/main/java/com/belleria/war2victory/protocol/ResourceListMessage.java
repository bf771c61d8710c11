/*
 * Builds the type-7 request and parses its reply into ResourceEntry objects. buildPayload extends
 * the base payload with an int and a string. parseResponse reads only when stateCode is 1, then a
 * status byte, and only status 1 carries a title, a count and that many entries with their
 * sub-items and attributes. Fields are read in sequence from one buffer, so the order must match
 * the response layout exactly.
 */
package com.belleria.war2victory.protocol;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class ResourceListMessage 
	extends ProtocolRequest {
	
	public String title;
	public int count;
	public byte status;
	public ArrayList entries;
	
	public ResourceListMessage() {
		
		protocolId = 7;
		entries = new ArrayList();
	}
	
	@Override
	public final PacketBuffer buildPayload() {
		
		PacketBuffer output = super.buildPayload();
		
		output.writeInt(1);
		output.writeString("002018000");
		
		return output;
	}
	
	@Override
	public final void parseResponse(PacketBuffer input) {
		
		switch (stateCode) {
		case 1:
			
			// With any status other than 1, title, count and entries keep their values from the
			// previous reply.
			status = input.readByte();
			if (status == 1) {
				title = input.readString("UTF-8");
				count = input.readInt();
				// Cleared before refilling, because MessageFactory hands out one cached instance
				// per type and old entries would otherwise pile up.
				entries.clear();
				
				int e = 0;
				while (e < count) {
					ResourceEntry entry = new ResourceEntry();
					
					entry.index = input.readInt();
					
					entry.type = input.readInt();
				    entry.nameKey = input.readString("UTF-8");
				    entry.valueText = input.readString("UTF-8");
				    // valueText must be a number. For example, "1.5" gives 1.5f, while text like
				    // "abc" makes Float.parseFloat throw NumberFormatException.
				    entry.scale = Float.parseFloat(entry.valueText);
				    entry.level = input.readInt();
				    entry.iconPath = input.readString("UTF-8");
				    
				    entry.subCount = input.readInt();
				    // A negative count makes the ArrayList constructor throw
				    // IllegalArgumentException.
				    entry.subItems = new ArrayList(entry.subCount);
				    int i = 0;
				    while (i < entry.subCount) {
				    	ResourceRequirement requirement = new ResourceRequirement();
				    	
				    	requirement.flag = input.readByte();
				    	requirement.amount = input.readInt();
				    	
				    	entry.subItems.add(requirement);
				    	i += 1;
				    }
				    
				    entry.attrCount = input.readInt();
				    entry.attrs = new ArrayList(entry.attrCount);
				    i = 0;
				    while (i < entry.attrCount) {
				    	ResourceAttr attr = new ResourceAttr();
				    	
				    	attr.key = input.readString("UTF-8");
				    	attr.count = input.readInt();
				    	attr.cost = input.readInt();
				    	
				    	entry.attrs.add(attr);
				    	i += 1;
				    }
				    
				    // The duration is only sent when the entry has attributes
				    if (entry.attrCount > 0) {
				    	entry.duration = input.readLong();
				    	// A non-positive duration, such as 0, becomes -100. Entries with no
				    	// attributes keep the default 0, so the two cases stay distinct.
				    	if (entry.duration <= 0L) {
				    		entry.duration = -100L;
				    	}
				    }
				    
				    entries.add(entry);
				    e += 1;
				}
			}
		  break;
		}
	}
}
