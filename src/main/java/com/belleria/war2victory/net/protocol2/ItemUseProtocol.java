/*
 * Sends an item action configured by setParams and, on state 1, reads the item back into public
 * fields. A kind byte of 3 adds a title, a description and a value range to the reply.
 */
package com.belleria.war2victory.net.protocol2;

import com.belleria.war2victory.net.ProtocolRequest;

/**
 * Protocol 1008: sends type, target, name and count; kind 3 replies carry
 * extra fields.
 */
public final class ItemUseProtocol extends ProtocolRequest {
    public long itemId;
    public String name;
    public byte kind;
    public int count;
    public String title;
    public String description;
    public int minValue;
    public int maxValue;
    private byte typeCode;
    private long targetId;

    public ItemUseProtocol() {
        protocolId = 1008;
    }

    /**
     * name and count double as reply fields, so a state-1 reply overwrites the values passed here.
     */
    public final void setParams(byte type, long id, String item, int amount) {
        typeCode = type;
        targetId = id;
        name = item;
        count = amount;
    }

    @Override
    public final com.socket.tcp.client.io.PacketBuffer buildPayload() {
        com.socket.tcp.client.io.PacketBuffer payload = super.buildPayload();
        // Must be preceded by setParams; otherwise type, target id and count go out as zero.
        payload.writeByte(typeCode);
        payload.writeLong(targetId);
        payload.writeString(name);
        payload.writeInt(count);
        return payload;
    }

    @Override
    public final void parseResponse(com.socket.tcp.client.io.PacketBuffer message) {
        switch (stateCode) {
            case 1:
                itemId = message.readLong();
                name = message.readString("UTF-8");
                kind = message.readByte();
                count = message.readInt();
                // For any other kind the four extra fields are not read and keep their previous
                // values; kind 2, for example, ends the read after count.
                if (kind == 3) {
                    title = message.readString("UTF-8");
                    description = message.readString("UTF-8");
                    minValue = message.readInt();
                    maxValue = message.readInt();
                }
                break;
        }
    }
}
