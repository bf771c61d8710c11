/*
 * Sends protocol 14031 with code then level. On state code 1 it reads a single UTF-8 name; any
 * other state code leaves name as it was.
 */
package com.belleria.war2victory.net.packet2;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class NamedResponse extends ProtocolRequest
{
    public int code;
    public int level;
    public String name;
    
    public NamedResponse() {
        protocolId = 14031;
    }
    
    @Override
    public final PacketBuffer buildPayload() {
        final PacketBuffer buildPayload = super.buildPayload();
        buildPayload.writeInt(code);
        buildPayload.writeInt(level);
        return buildPayload;
    }
    
    @Override
    public final void parseResponse(final PacketBuffer buffer) {
        switch (stateCode) {
            case 1: {
                name = buffer.readString("UTF-8");
                break;
            }
        }
    }
}
