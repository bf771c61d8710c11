/*
 * Protocol 18013 sends a long key and, on stateCode 1, decodes a MailInfo from a title, an end
 * time, content and a url. The key doubles as the MailInfo's startTime, so setKey must hold the
 * same value when the reply is parsed as when the request was built. Parsing and getInfo share one
 * lock, and getInfo returns null until a reply is decoded.
 */
package com.belleria.war2victory.net.protocol;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class SnapshotResponse extends ProtocolRequest {
    
    private final Object lock = new Object();
    
    private long key;
    
    private MailInfo info;
    
    public SnapshotResponse() {
        protocolId = 18013;
    }

    @Override
    public final void parseResponse(PacketBuffer buffer) {
        synchronized (this.lock) {
            new StringBuilder().append("doProtocol -------------------------------- ").append(this.protocolId);
            switch(this.stateCode) {
                case 1:
                    this.info = new MailInfo();
                    // startTime is not on the wire, and the reply begins with the title string.
                    this.info.startTime = this.key;
                    this.info.title = buffer.readString("UTF-8");
                    // Read order is string, long, string, string: title, endTime, content, url.
                    this.info.endTime = buffer.readLong();
                    this.info.content = buffer.readString("UTF-8");
                    this.info.url = buffer.readString("UTF-8");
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
    
    public final MailInfo getInfo() {
        synchronized (this.lock) {
            return this.info;
        }
    }
}
