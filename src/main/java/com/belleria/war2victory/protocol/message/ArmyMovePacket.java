/*
 * Sends protocol 8021 with two ints set by setChannel. When the reply has state code 1, the UTF-8
 * string it carries is stored in message12; other states leave message12 unchanged.
 */
package com.belleria.war2victory.protocol.message;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class ArmyMovePacket extends ProtocolRequest {
    private int channel;
    private int index;
    public String message12;

    public ArmyMovePacket() {
        this.protocolId = 8021;
    }

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer buffer = super.buildPayload();
        buffer.writeInt(this.channel);
        buffer.writeInt(this.index);
        return buffer;
    }

    @Override
    public final void parseResponse(PacketBuffer buffer) {
        (new StringBuilder("doProtocol -------------------------------- ")).append(this.protocolId);
        switch (this.stateCode) {
            case 1:
                this.message12 = buffer.readString("UTF-8");
                return;
            default:
        }
    }

    /**
     * Both values default to 0 and are written in this order, channel first.
     */
    public final void setChannel(int channel, int index) {
        this.channel = channel;
        this.index = index;
    }
}
