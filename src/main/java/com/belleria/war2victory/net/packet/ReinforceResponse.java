/*
 * Protocol 5034 exchange that requests a page number and decodes a status block: four bytes, three
 * longs, a total, a page size and a counted list of PlayerInfo records. Parsing happens only when
 * stateCode is 1 and runs under a per-instance lock. reset sets the requested page back to 1.
 */
package com.belleria.war2victory.net.packet;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;
import java.util.List;

public final class ReinforceResponse extends ProtocolRequest
{
    /**
     * Per-instance, so it serializes parses on this object only, not across instances.
     */
    private final Object lock;
    private byte state;
    private byte flagA;
    private byte flagB;
    private byte flagC;
    private int page;
    private int total;
    private int pageSize;
    private long timeA;
    private long timeB;
    private long timeC;
    private List players;
    
    public ReinforceResponse() {
        this.lock = new Object();
        this.protocolId = 5034;
    }
    
    @Override
    public final PacketBuffer buildPayload() {
        final PacketBuffer buildPayload = super.buildPayload();
        // A constant byte 10 precedes the page on every request; page starts at the int default 0
        // until reset sets it to 1.
        buildPayload.writeByte((byte)10);
        buildPayload.writeInt(this.page);
        return buildPayload;
    }
    
    @Override
    public final void parseResponse(final PacketBuffer b) {
        synchronized (this.lock) {
            switch (this.stateCode) {
                case 1: {
                    this.state = b.readByte();
                    this.flagA = b.readByte();
                    this.flagB = b.readByte();
                    this.flagC = b.readByte();
                    this.timeA = b.readLong();
                    this.timeB = b.readLong();
                    this.timeC = b.readLong();
                    this.total = b.readInt();
                    this.pageSize = b.readInt();
                    final int playerCount = b.readInt();
                    this.players = new ArrayList();
                    for (int i = 0; i < playerCount; ++i) {
                        final PlayerInfo e = new PlayerInfo();
                        // Each player is read as id, rank, name, title and count, in that order.
                        e.id = b.readInt();
                        e.rank = b.readInt();
                        e.name = b.readString("UTF-8");
                        e.title = b.readString("UTF-8");
                        e.count = b.readInt();
                        this.players.add(e);
                    }
                    break;
                }
            }
        }
    }
    
    public final void reset() {
        this.page = 1;
        if (this.page <= 0) {
            this.page = 1;
        }
    }
}
