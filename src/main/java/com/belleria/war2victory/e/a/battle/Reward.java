package com.belleria.war2victory.e.a.battle;

import com.base.net.codec.io.Packet;

public final class Reward {
    public long amount;
    public byte kind;

    /**
     * Wire order is a byte then a long, so kind is read before amount.
     */
    public final void readFrom(Packet input) {
        kind = input.readByte();
        amount = input.readLong();
    }
}
