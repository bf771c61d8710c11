/*
 * Protocol 5022 message that adds nothing to the base payload and reads nothing from the response.
 */
package com.belleria.war2victory.net.packet;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class AckResponse extends ProtocolRequest
{
    public AckResponse() {
        this.protocolId = 5022;
    }
    
    @Override
    public final void parseResponse(final PacketBuffer b) {
    }
}
