/*
 * Request with protocol id 3013 that carries an army order: setOrder fills the four private
 * fields, and buildPayload writes them as long, byte, int, int.
 */
package com.belleria.war2victory.net.message.army;

import com.belleria.war2victory.net.ProtocolRequest;

public final class ArmyOrderRequest extends ProtocolRequest	{

	private long orderId;
	private byte orderType;
	private int orderX;
	private int orderY;

	public ArmyOrderRequest() {
		this.protocolId = 3013;
	}
	
	@Override
	public final com.socket.tcp.client.io.PacketBuffer buildPayload() {
		final com.socket.tcp.client.io.PacketBuffer packet = super.buildPayload();
		packet.writeLong(orderId);
		packet.writeByte(orderType);
		packet.writeInt(orderX);
		packet.writeInt(orderY);
		return packet;
	}
	
	/**
	 * Parameter names differ from the fields: armyId goes into orderId and the byte named orderId
	 * becomes orderType, so callers pass the army id first.
	 */
	public final void setOrder(final long armyId, final byte orderId, final int startX, final int startY) {
		this.orderId = armyId;
		this.orderType = orderId;
		this.orderX = startX;
		this.orderY = startY;
	}

	@Override
	public final void parseResponse(com.socket.tcp.client.io.PacketBuffer packet) {}
}
