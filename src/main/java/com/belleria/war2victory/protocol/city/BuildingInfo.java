package com.belleria.war2victory.protocol.city;

import com.socket.tcp.client.io.PacketBuffer;

// 건물 정보
public final class BuildingInfo {

	public int buildingId;

	public int buildingType;

	public int buildingLevel;

	/**
	 * Type is read before id; buildingLevel is not read from the stream.
	 */
	public final void readFrom(PacketBuffer reader) {
		buildingType = reader.readInt();
		buildingId = reader.readInt();
	}
}
