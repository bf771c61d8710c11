/*
 * Reply with protocol id 3008 that, on state code 1, reads a count and then that many type, id and
 * level int triples into armies as BuildingInfo objects.
 */
package com.belleria.war2victory.net.message.army;

import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.city.BuildingInfo;

import java.util.ArrayList;

public final class RecruitData extends ProtocolRequest {
	
	public int armyListCount;
	public ArrayList armies;
	
	public RecruitData() {
		this.protocolId = 3008;
	}

	@Override
	public final void parseResponse(com.socket.tcp.client.io.PacketBuffer packet) {
		switch(stateCode) {
		case 1:
			this.armyListCount = packet.readInt();
			// A new list is made for each reply, so a list handed out earlier keeps its contents.
			this.armies = new ArrayList();
			for(int i = 0; i < this.armyListCount; ++i) {
				final BuildingInfo info = new BuildingInfo();
				info.buildingType = packet.readInt();
				info.buildingId = packet.readInt();
				info.buildingLevel = packet.readInt();
				this.armies.add(info);
			}
			break;
		default:
			break;
		}
	}
}
