/*
 * Protocol 5023 message that adds nothing to the base payload and reads nothing from the response.
 */
package com.belleria.war2victory.net.packet;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class EmptyNotify extends ProtocolRequest
{
    public EmptyNotify() {
        this.protocolId = 5023;
    }
    
    @Override
    public final void parseResponse(final PacketBuffer b) {
    }
}
