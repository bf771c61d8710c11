package com.belleria.war2victory.game.protocol.message;

/**
 * Carries a time value, a flag byte and a count.
 */
public final class TimerMessage implements Packet {

    public byte flag;
    public int count;
    public long time;

    /**
     * Returns the protocol message-type code for this packet.
     */
    @Override
    public int getType() {
        // Always 81; flag, count and time are not consulted.
        return 81;
    }
}
