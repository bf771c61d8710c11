/*
 * Protocol 5040 request that appends one string, set through setText, to the base payload; the
 * response body is not read.
 */
package com.belleria.war2victory.net.packet;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class ChatRequest extends ProtocolRequest
{
    private String text;
    
    public void setText(final String text) {
        this.text = text;
    }
    
    public ChatRequest() {
        this.protocolId = 5040;
    }
    
    @Override
    public final PacketBuffer buildPayload() {
        final PacketBuffer buildPayload = super.buildPayload();
        // text is read here, at build time, so setText must come first; until then the field is
        // null.
        buildPayload.writeString(this.text);
        return buildPayload;
    }
    
    @Override
    public final void parseResponse(final PacketBuffer b) {
    }
}
