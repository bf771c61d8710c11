/*
 * Reads an id, a UTF-8 name and a count from the buffer at construction, and keeps a link to its
 * owning StageInfo.
 */
package com.belleria.war2victory.net.packet;

import com.socket.tcp.client.io.PacketBuffer;

public final class SubEntry
{
    final StageInfo stage;
    public int id;
    public String name;
    public int count;
    
    public SubEntry(final StageInfo stage, final PacketBuffer b) {
        this.stage = stage;
        this.id = b.readInt();
        this.name = b.readString("UTF-8");
        this.count = b.readInt();
    }
}
