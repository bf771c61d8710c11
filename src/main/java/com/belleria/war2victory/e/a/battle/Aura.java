/*
 * Reads a tier byte, then a power int, from a packet buffer into two public fields.
 */
package com.belleria.war2victory.e.a.battle;

import com.socket.tcp.client.io.PacketBuffer;

public final class Aura {
    public byte tier;
    public int power;

    public final void readFrom(PacketBuffer input) {
        tier = input.readByte();
        power = input.readInt();
    }
}
