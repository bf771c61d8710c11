/*
 * Sends clientTime under protocol 2002 and, when stateCode is 1, reads one long back into
 * serverTime. With any other stateCode serverTime keeps its previous value, 0 on a new instance.
 */
package com.belleria.war2victory.protocol.city;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class TimestampSyncRequest extends ProtocolRequest {

    public TimestampSyncRequest() {
    	protocolId = 2002;
    }

    public long clientTime;
    public long serverTime;

    @Override
    public final PacketBuffer buildPayload(){
        PacketBuffer payload = super.buildPayload();
        // Only clientTime is sent; serverTime is filled solely by parseResponse.
        payload.writeLong(this.clientTime);

        return payload;
    }

    @Override
    public final void parseResponse(PacketBuffer reader) {
        new StringBuilder().append("doProtocol -------------------------------- ").append(this.protocolId);

        final int failCode = stateCode;
        switch (failCode) {
            case 1:
                serverTime = reader.readLong();
                break;
        }
    }
}
