/*
 * Sends request 23004 with type, x, y and id, and reads back either a time or a text depending on
 * the state code. The values come from setValues and go out as three ints followed by one long.
 */
package com.belleria.war2victory.protocol.guild;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class TaskReward extends ProtocolRequest {

    private int type;
    private int x;
    private int y;
    private long id;
    private String text;
    private long time;

    public TaskReward() {
        protocolId = 23004;
    }

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer out = super.buildPayload(); 
        out.writeInt(type);
        out.writeInt(x);
        out.writeInt(y);
        out.writeLong(id);
        return out;
    }

    public final void setValues(int type, int x, int y, long id) {
        this.type = type;
        this.x = x;
        this.y = y;
        this.id = id;
    }

    @Override
    public final void parseResponse(PacketBuffer in) {
        // State 0 reads a long time and state 1 a UTF-8 text; any other state reads nothing and
        // leaves both fields unchanged.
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
