/*
 * Requests the march route list (17009) for the mode set through setMode and, on state 1, decodes
 * each ArmyRoute and rebuilds routes in three bands: usable and unrestricted first, then
 * restricted, then unavailable. The reply order is kept inside each band; other state codes leave
 * routes as before.
 */
package com.belleria.war2victory.e.a.report;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取行军路线
 * 
 * 
 */
public final class ArmyRouteListProtocol extends ProtocolRequest {

	public ArmyRouteListProtocol() {
		super();
		protocolId = 17009;
	}

	/**
	 * 请求模式
	 */
	private int mode;

	public final void setMode(final int mode) {
		this.mode = mode;
	}

	/**
	 * 路线列表长度
	 */
	public byte count;

	/**
	 * 路线列表：先是可用且不受限的，再是受限的，最后是不可用的
	 */
	public ArrayList routes;

	@Override
	public final PacketBuffer buildPayload() {
		final PacketBuffer buffer = super.buildPayload();
		// The mode goes out as a 4-byte int after the base payload.
		buffer.writeInt(mode);
		return buffer;
	}

	@Override
	public final void parseResponse(final PacketBuffer buffer) {
		switch (stateCode) {
		case 1:
			count = buffer.readByte();
			routes = new ArrayList(count);
			List inordinates = new ArrayList();
			List underlings = new ArrayList();

			for (int i = 0; i < count; i++) {
				ArmyRoute route = new ArmyRoute(buffer);
				// Unavailability is checked first, so a route that is both unavailable and
				// restricted lands in the last band.
				if (!route.available) {
					inordinates.add(route);
				} else if (route.restricted) {
					underlings.add(route);
				} else {
					routes.add(route);
				}
			}

			for (int i = 0; i < underlings.size(); i++) {
				ArmyRoute route = (ArmyRoute) underlings.get(i);
				routes.add(route);
			}
			for (int i = 0; i < inordinates.size(); i++) {
				ArmyRoute route = (ArmyRoute) inordinates.get(i);
				routes.add(route);
			}
			break;
		default:
			break;
		}
	}

}
