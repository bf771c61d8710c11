/*
 * Sends request 23003 carrying type, id and value, and reads a single result whose meaning depends
 * on the state code. setValues must run before the request is built, because buildPayload writes
 * the fields as they stand.
 */
package com.belleria.war2victory.protocol.guild;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class RewardClaim extends ProtocolRequest {

    private int type;
    private long id;
    private long value;
    private String text;
    private long time;

    public RewardClaim() {
        protocolId = 23003;
    }

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer out = super.buildPayload(); 
        out.writeInt(type);
        out.writeLong(id);
        out.writeLong(value);
        return out;
    }

    public final void setValues(int type, long id, long value) {
        this.type = type;
        this.id = id;
        this.value = value;
    }

    @Override
    public final void parseResponse(PacketBuffer in) {
        // State 0 fills time and state 1 fills text; the other getter keeps its earlier value, so
        // callers check the state to know which is fresh.
        switch(stateCode) {
            case 0:
                time = in.readLong();
                break;
            case 1:
                text = in.readString("UTF-8");
                break;
        }
    }

    public final String getText() {
        return text;
    }

    public final long getTime() {
        return time;
    }

}
