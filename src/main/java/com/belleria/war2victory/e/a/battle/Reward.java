/*
 * Reads a kind byte, then an amount long, from a packet buffer into two public fields.
 */
package com.belleria.war2victory.e.a.battle;

import com.socket.tcp.client.io.PacketBuffer;

public final class Reward {
    public long amount;
    public byte kind;

    public final void readFrom(PacketBuffer input) {
        kind = input.readByte();
        amount = input.readLong();
    }
}
