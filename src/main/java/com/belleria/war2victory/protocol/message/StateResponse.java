/*
 * Sends protocol 8013 with an int mode and a long token. On a state-1 reply it stores the UTF-8
 * string the reply carries, which getState returns.
 */
package com.belleria.war2victory.protocol.message;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class StateResponse extends ProtocolRequest {
    private int mode;
    private long token;
    private String state;

    public StateResponse() {
        this.protocolId = 8013;
    }

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer buffer = super.buildPayload();
        buffer.writeInt(this.mode);
        buffer.writeLong(this.token);
        return buffer;
    }

    @Override
    public final void parseResponse(PacketBuffer buffer) {
        switch (this.stateCode) {
            case 1:
                this.state = buffer.readString("UTF-8");
            default:
        }
    }

    /**
     * Both values default to 0. getState returns null until a state-1 reply and keeps its old
     * value on other states.
     */
    public final void setRequest(int mode, long token) {
        this.mode = mode;
        this.token = token;
    }

    public final String getState() {
        return this.state;
    }
}
