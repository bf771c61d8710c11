/*
 * Decodes the building list reply (17002) on state 1: a slot, then a count of entries, each read
 * as a ReportEntry in its extended layout with the flag byte. The request sends only the base
 * payload.
 */
package com.belleria.war2victory.e.a.report;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

/**
 * 执行经济事件工作事件列表
 * 
 * 
 */
public final class BuildingListProtocol extends ProtocolRequest {

	public BuildingListProtocol() {
		super();
		protocolId = 17002;
	}

	public int slot;

	public byte buildingCount;

	public ArrayList buildings;

	@Override
	public final void parseResponse(final PacketBuffer buffer) {
		switch (stateCode) {
		case 1:
			slot = buffer.readUnsignedByte();
			buildingCount = buffer.readByte();
			new StringBuilder().append("Prot17002 buildingCount ").append(buildingCount);
			buildings = new ArrayList(buildingCount);
			for (int i = 0; i < buildingCount; i++) {
				final ReportEntry report = new ReportEntry();
				report.readExtended(buffer);
				// index records the entry's position in the reply, 0 for the first.
				report.index = i;
				buildings.add(report);
			}
			break;
		default:
			break;
		}
	}
}
