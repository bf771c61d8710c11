package com.belleria.war2victory.game.protocol.message;

/**
 * Carries a time value, a flag byte, a level and a count.
 */
public final class CountdownMessage implements Packet {

    public byte flag;
    public int level;
    public int count;
    public long time;

    /**
     * Returns the protocol message-type code for this packet.
     */
    @Override
    public int getType() {
        // Always 80; flag, level, count and time are not consulted.
        return 80;
    }
}
