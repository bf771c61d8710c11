/*
 * Sends protocol 2004 with an action byte, a city id and a target id, and on stateCode 1 reads two
 * ints back into resultCode and resultValue. setActionArgs must run before buildPayload, or all
 * three values go out as zero.
 */
package com.belleria.war2victory.protocol.city;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class ArmyActionRequest extends ProtocolRequest {

	public ArmyActionRequest() {
		this.protocolId = 2004;
	}

	private byte actionType;
	private int cityId;
	private int targetId;
	public int resultCode;
	public int resultValue;

	@Override
	public final PacketBuffer buildPayload(){
		PacketBuffer payload = super.buildPayload();

        // Wire order is type, city, target, whatever order the setter assigns them in.
        payload.writeByte(actionType);
		payload.writeInt(cityId);
        payload.writeInt(targetId);

		return payload;
	}

	@Override
	public final void parseResponse(PacketBuffer reader) {
		new StringBuilder().append("doProtocol -------------------------------- ").append(this.protocolId);

		final int failCode = stateCode;
        switch (failCode) {
            case 1:
        		resultCode = reader.readInt();
			    resultValue = reader.readInt();
                break;
        }
	}

	public final void setActionArgs(byte actionType, int cityId, int targetId) {
		this.cityId = cityId;
        this.targetId = targetId;
        this.actionType = actionType;
	}
}
