/*
 * Parses the reply to protocol 15006 into a count and that many FieldInfo records, collected in
 * items in wire order.
 */
package com.belleria.war2victory.net.model;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class FieldInfoListProtocol extends ProtocolRequest {
	public int count;
	public ArrayList items;
	
	public FieldInfoListProtocol(){
		protocolId = 15006;
	}
	
	
	@Override
	public final void parseResponse(PacketBuffer buff) {
		StringBuilder sb = new StringBuilder();
		sb.append("doProtocol -------------------------------- ").append(protocolId);
		// Only stateCode 1 reads a body. Any other code leaves count and items as they were.
		switch (stateCode) {
		case 1:
			count = buff.readInt();
			items = new ArrayList();
			for(int i=0; i<count; i++){
				FieldInfo item = new FieldInfo(buff);
				items.add(item);
			}
			break;
		default:
			break;
		}
	}
}
