/*
 * Parses protocol 8010 replies. A state-1 reply carries one UTF-8 notice string, which is stored
 * under a per-instance lock that getNotice also takes. The request adds no body beyond the base
 * payload.
 */
package com.belleria.war2victory.protocol.message;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class NoticeResponse extends ProtocolRequest {
    private final Object lock = new Object();
    private String notice;

    public NoticeResponse() {
        this.protocolId = 8010;
    }

    @Override
    public final void parseResponse(PacketBuffer buffer) {
        synchronized(this.lock) {
            switch (this.stateCode) {
                case 1:
                    this.notice = buffer.readString("UTF-8");
                default:
            }
        }
    }

    public final String getNotice() {
        synchronized(this.lock) {
            return this.notice;
        }
    }
}
