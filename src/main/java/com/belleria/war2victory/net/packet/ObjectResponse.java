/*
 * Protocol 5033 exchange that sends one int id from setId. When stateCode is 1, it reads a
 * twelve-field description into a new Unit stored in the public unit field.
 */
package com.belleria.war2victory.net.packet;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class ObjectResponse extends ProtocolRequest
{
    private int id;
    public Unit unit;
    
    public ObjectResponse() {
        this.protocolId = 5033;
    }
    
    @Override
    public final PacketBuffer buildPayload() {
        final PacketBuffer buildPayload = super.buildPayload();
        buildPayload.writeInt(this.id);
        return buildPayload;
    }
    
    public final void setId(final int id) {
        this.id = id;
    }
    
    @Override
    public final void parseResponse(final PacketBuffer b) {
        // For any other stateCode, unit keeps its earlier value, which is null before the first
        // successful parse.
        switch (this.stateCode) {
            case 1: {
                // Fields go into a local Unit, and unit is assigned only after the last read, so
                // this method never leaves a partly filled Unit in the field.
                final Unit unit = new Unit();
                unit.title = b.readString("UTF-8");
                unit.desc = b.readString("UTF-8");
                unit.subtitle = b.readString("UTF-8");
                unit.level = b.readInt();
                unit.type = b.readInt();
                unit.id = b.readInt();
                unit.time = b.readLong();
                unit.text = b.readString("UTF-8");
                unit.value = b.readInt();
                unit.hasExtra = b.readInt();
                unit.extraValue = b.readInt();
                unit.flagB = b.readByte();
                this.unit = unit;
                break;
            }
        }
    }
}
