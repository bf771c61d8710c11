/*
 * Request with protocol id 3010 that sends levelValue and a fixed limit of 10, and on state code 1
 * reads three ints and then a counted list of ArmyRouteGroup, each decoding its own points.
 */
package com.belleria.war2victory.net.message.army;

import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class RequestMessage3010 extends ProtocolRequest {
	
	/**
	 * Always written as the second int; being final, it is 10 in every request.
	 */
	private final int levelLimit = 10;
	private int levelValue;
	public int levelA;
	public int levelB;
	public int levelC;
	public ArrayList routes;
	public int routeCount;
	
	public RequestMessage3010() {
		this.protocolId = 3010;
	}

	@Override
	public final com.socket.tcp.client.io.PacketBuffer buildPayload() {
		final com.socket.tcp.client.io.PacketBuffer packet = super.buildPayload();
		packet.writeInt(this.levelValue);
		packet.writeInt(this.levelLimit);
		return packet;
	}
	
	/**
	 * Call before buildPayload; otherwise zero is sent as the first int.
	 */
	public final void setLevelValue(final int value) {
		this.levelValue = value;
	}
	
	@Override
	public final void parseResponse(com.socket.tcp.client.io.PacketBuffer packet) {
		switch(stateCode) {
		case 1:
			this.levelA = packet.readInt();
			this.levelB = packet.readInt();
			this.levelC = packet.readInt();
			this.routeCount = packet.readInt();
			this.routes = new ArrayList(this.routeCount);
			for(int i = 0; i < this.routeCount; ++i) {
				final ArmyRouteGroup group = new ArmyRouteGroup();
				group.decode(packet);
				this.routes.add(group);
			}
			break;
		default:
			break;
		}
	}
}
