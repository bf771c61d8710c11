/*
 * Sends a target coordinate pair under protocol 15004, x before y, and ignores the reply body.
 */
package com.belleria.war2victory.net.model;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class UnitAttackProtocol extends ProtocolRequest {
    private int targetX;
    private int targetY;

   public UnitAttackProtocol() {
        protocolId = 15004;
    }

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer buff = super.buildPayload();
        buff.writeInt(targetX);
        buff.writeInt(targetY);
        return buff;
    }

    /**
     * Call this before buildPayload. Targets left unset go out as 0, 0.
     */
    public final void setTarget(int x, int y) {
        targetX = x;
        targetY = y;
    }

	@Override
	public final void parseResponse(PacketBuffer buff) {
	}
}
