/*
 * Request with protocol id 24009 whose payload is byte mode, int extra, byte type and the int 10,
 * all set by the caller through public fields. A state-1 response reads back only flag and value;
 * extra is sent but the response never overwrites it.
 */
package com.belleria.war2victory.protocol.game;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class SettingsResponse extends ProtocolRequest {

    public SettingsResponse() {
        this.protocolId = 24009;
    }


    public byte flag;

    public int value;

    public int extra;

    public byte mode;

    public byte type;

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer buf = super.buildPayload();
        buf.writeByte(this.mode);
        buf.writeInt(this.extra);
        buf.writeByte(this.type);
        buf.writeInt(10);
        return buf;
    }

    @Override
    public final void parseResponse(PacketBuffer buf) {
        switch (stateCode) {
            case 1:
                this.flag = buf.readByte();
                this.value = buf.readInt();
                return;
            default:
                return;
        }
    }
}
