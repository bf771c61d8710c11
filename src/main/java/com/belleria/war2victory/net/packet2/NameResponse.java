/*
 * Sends only the base payload under protocol 14033. On state code 1 it reads a single UTF-8 name;
 * other codes leave name unchanged.
 */
package com.belleria.war2victory.net.packet2;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class NameResponse extends ProtocolRequest
{
    public String name;
    
    public NameResponse() {
        protocolId = 14033;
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
