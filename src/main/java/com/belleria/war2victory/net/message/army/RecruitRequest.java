/*
 * Request with protocol id 3014: setStatus stores a type, an id and a list of BuildingInfo, and
 * buildPayload writes the type byte, the id, the entry count, then a type and id int pair per
 * entry. Both methods hold the same lock, so buildPayload never runs while setStatus is changing
 * the fields.
 */
package com.belleria.war2victory.net.message.army;

import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.city.BuildingInfo;

import java.util.List;

public final class RecruitRequest extends ProtocolRequest {
	
	private final Object lock = new Object();

	private byte statusType;
	private int statusId;
	private int statusCount;
	private List statusList;
	
	public RecruitRequest() {
		this.protocolId = 3014;
	}
	
	@Override
	public final com.socket.tcp.client.io.PacketBuffer buildPayload() {
		synchronized(lock) {
			final com.socket.tcp.client.io.PacketBuffer packet = super.buildPayload();
			packet.writeByte(statusType);
			packet.writeInt(statusId);
			packet.writeInt(statusCount);
			for(int i = 0; i < statusCount; ++i) {
				final BuildingInfo info = (BuildingInfo)statusList.get(i);
				packet.writeInt(info.buildingType);
				packet.writeInt(info.buildingId);
			}
			return packet;
		}
	}
	
	public final void setStatus(final byte type, final int id, final List list) {
		synchronized(lock) {
			this.statusType = type;
			this.statusId = id;
			this.statusList = list;
			// If the value of buildingId equals to 0 or less than 0 that we should remove it from our own list.
			for(int i = 0; i < statusList.size(); ++i) {
				final BuildingInfo info = (BuildingInfo)list.get(i);
				if(info.buildingId <= 0) {
					// The caller's list is changed in place, and stepping i back after a removal
					// keeps the entry that shifted into slot i from being skipped.
					list.remove(i);
					--i;
				}
			}
			if(list != null) {
				statusCount = list.size();
			} else {
				statusCount = 0;
			}
		}
	}

	@Override
	public final void parseResponse(com.socket.tcp.client.io.PacketBuffer packet) {}
}
