/*
 * Protocol 18014 sends a long key and, on stateCode 1, reads one UTF-8 string that getText returns
 * under the same lock parsing holds. getText returns null before the first such reply, and other
 * stateCodes keep the previous text.
 */
package com.belleria.war2victory.net.protocol;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class TextResponse extends ProtocolRequest {

    private final Object lock = new Object();
    
    /**
     * Sent as the only long after the base payload; it is 0 unless setKey is called.
     */
    private long key;
    
    private String text;
    
    public TextResponse() {
        protocolId = 18014;
    }

    @Override
    public final void parseResponse(PacketBuffer buffer) {
        synchronized (this.lock) {
            new StringBuilder().append("doProtocol -------------------------------- ").append(this.protocolId);
            switch(this.stateCode) {
                case 1:
                    this.text = buffer.readString("UTF-8");
                    break;
            }
        }
    }

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer buffer = super.buildPayload();
        buffer.writeLong(this.key);
        return buffer;
    }

    public final void setKey(long value) {
        this.key = value;
    }
    
    //=============================================================================
    
    public final String getText() {
        synchronized (this.lock) {
            return this.text;
        }
    }
}
