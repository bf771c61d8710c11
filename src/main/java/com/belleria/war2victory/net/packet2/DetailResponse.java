/*
 * Sends protocol 14030 with code and subCode. On state code 1 it fills the other public fields
 * from the reply, in an order that differs from the declaration order.
 */
package com.belleria.war2victory.net.packet2;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class DetailResponse extends ProtocolRequest
{
    public int code;
    public int countA;
    public int countB;
    public int countC;
    public int countD;
    public int countE;
    public byte flag;
    public int levelA;
    public String nameA;
    public String nameB;
    public String text;
    public int subCode;
    public int valueA;
    public int valueB;
    
    public DetailResponse() {
        protocolId = 14030;
    }
    
    @Override
    public final PacketBuffer buildPayload() {
        final PacketBuffer buildPayload = super.buildPayload();
        buildPayload.writeInt(code);
        buildPayload.writeInt(subCode);
        return buildPayload;
    }
    
    @Override
    public final void parseResponse(final PacketBuffer buffer) {
        // Other state codes read nothing, so the fields keep the values from the previous reply or
        // their defaults.
        switch (this.stateCode) {
            case 1: {
                this.flag = buffer.readByte();
                this.valueA = buffer.readInt();
                this.valueB = buffer.readInt();
                this.nameA = buffer.readString("UTF-8");
                // countD and countE sit between the two names on the wire, not next to the other
                // counts. Reordering these reads would shift every later field.
                this.countD = buffer.readInt();
                this.nameB = buffer.readString("UTF-8");
                this.countE = buffer.readInt();
                this.levelA = buffer.readInt();
                this.text = buffer.readString("UTF-8");
                this.countA = buffer.readInt();
                this.countB = buffer.readInt();
                this.countC = buffer.readInt();
                break;
            }
        }
    }
}
