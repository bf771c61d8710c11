/*
 * Request with protocol id 24011 whose payload is a single mode byte followed by the int 10. A
 * state-1 response fills flag, value and extra. mode is private and can only be changed through
 * setMode, so callers must call it before the payload is built, or the default 0 is sent.
 */
package com.belleria.war2victory.protocol.game;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class ModeRequest extends ProtocolRequest {

    public ModeRequest() {
        this.protocolId = 24011;
    }


    public byte flag;

    public int value;

    public int extra;

    private byte mode;

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer buf = super.buildPayload();
        buf.writeByte(this.mode);
        buf.writeInt(10);
        return buf;
    }

    public final void setMode(byte value) {
        this.mode = value;
    }

    @Override
    public final void parseResponse(PacketBuffer buf) {
        switch (this.stateCode) {
            case 1:
                this.flag = buf.readByte();
                this.value = buf.readInt();
                this.extra = buf.readInt();
                return;
            default:
                return;
        }
    }
}
