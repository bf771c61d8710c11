/*
 * Request with protocol id 24012 that returns a page of PlayerBrief entries. The caller sets
 * pageSize through setPageSize, and the payload sends it followed by the int 10. A state-1
 * response supplies offset, page index and total, then a counted list of players. pageSize is
 * never updated from the response, so it keeps the caller's value across calls.
 */
package com.belleria.war2victory.protocol.game;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class SetStatePacket extends ProtocolRequest {

    public SetStatePacket() {
        this.protocolId = 24012;
    }


    public int selected = -1;

    /**
     * Both pageSize and pageIndex start at 1, so getPageIndex returns 1 before any successful
     * response.
     */
    private int pageSize = 1;

    private int pageIndex = 1;

    private int total;

    private int offset;

    public ArrayList items;

    public final void setPageSize(int size) {
        this.pageSize = size;
    }

    public final int getPageIndex() {
        return this.pageIndex;
    }

    public final int getTotal() {
        return this.total;
    }

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer buf = super.buildPayload();
        buf.writeInt(this.pageSize);
        buf.writeInt(10);
        return buf;
    }

    @Override
    public final void parseResponse(PacketBuffer buf) {
        switch (stateCode) {
            case 1:
                this.offset = buf.readInt();
                this.pageIndex = buf.readInt();
                this.total = buf.readInt();
                // The player count is kept only in this local variable; afterwards items.size()
                // gives it. A negative value makes the ArrayList constructor throw.
                int playerCount = buf.readInt();
                this.items = new ArrayList(playerCount);
                for (int i = 0; i < playerCount; i++) {
                    PlayerBrief player = new PlayerBrief();
                    // Each entry is a long id, int level, int rank, UTF-8 name, UTF-8 guild, int
                    // score and UTF-8 title. TabState kind 8 decodes the same layout separately,
                    // so a change here does not carry over there.
                    player.id = buf.readLong();
                    player.level = buf.readInt();
                    player.rank = buf.readInt();
                    player.name = buf.readString("UTF-8");
                    player.guild = buf.readString("UTF-8");
                    player.score = buf.readInt();
                    player.title = buf.readString("UTF-8");
                    this.items.add(player);
                }
                return;
            default:
                return;
        }
    }
}
