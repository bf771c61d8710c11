/*
 * Sends protocol 2023 with noticeType as one int, and on stateCode 1 reads a UTF-8 notice string
 * followed by a long noticeTime. Other stateCodes leave both as they were, so notice stays null on
 * a fresh instance.
 */
package com.belleria.war2victory.protocol.city;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class ServerNoticeResponse extends ProtocolRequest {

    public ServerNoticeResponse() {
        this.protocolId = 2023;
    }

    public int noticeType;

    @Override
    public final PacketBuffer buildPayload(){
        PacketBuffer payload = super.buildPayload();
        payload.writeInt(noticeType);

        return payload;
    }

    public String notice;
    public long noticeTime;

    @Override
    public final void parseResponse(PacketBuffer reader) {
        new StringBuilder().append("doProtocol -------------------------------- ").append(this.protocolId);

        final int failCode = stateCode;
        switch (failCode) {
            case 1:
                this.notice = reader.readString("UTF-8");
                this.noticeTime = reader.readLong();
                break;
        }
    }
}
