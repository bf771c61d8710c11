/*
 * Decodes a protocol 5030 response, only when stateCode is 1: a header of id, level, kind, time
 * and a UTF-8 label, followed by a length-prefixed list of ints.
 */
package com.belleria.war2victory.net.packet;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class BadgeData extends ProtocolRequest
{
    public int id;
    public byte kind;
    public String label;
    public int size;
    public ArrayList values;
    public int time;
    public int level;
    
    public BadgeData() {
        this.protocolId = 5030;
    }
    
    @Override
    public final void parseResponse(final PacketBuffer b) {
        switch (this.stateCode) {
            case 1: {
                this.id = b.readInt();
                this.level = b.readInt();
                this.kind = b.readByte();
                this.time = b.readInt();
                this.label = b.readString("UTF-8");
                // size comes straight from the wire and bounds the loop; values holds boxed
                // Integers in arrival order, so size 3 reads exactly three more ints.
                this.size = b.readInt();
                this.values = new ArrayList();
                for (int i = 0; i < this.size; ++i) {
                    final int value = b.readInt();
                    this.values.add(value);
                }
                break;
            }
        }
    }
}
