/*
 * Holds one ranking row. The constructor reads it straight from the packet in the order seq, name,
 * iconUrl, score, and this order must match the stream.
 */
package com.belleria.war2victory.net.protocol.account;

import com.socket.tcp.client.io.PacketBuffer;

public final class RankItem
{
    public String iconUrl;
    
    public String name;

    public int score;

    public int seq;
    
    public RankItem(PacketBuffer is)
    {
        seq = is.readInt();
        name = is.readString("UTF-8");
        iconUrl = is.readString("UTF-8");
        score = is.readInt();
    }
}
