package com.belleria.war2victory.game.protocol.message;

/**
 * Carries four independent flag bytes (flag0–flag3).
 */
public final class FlagsMessage implements Packet {

    public byte flag0;
    public byte flag1;
    public byte flag2;
    public byte flag3;

    /**
     * Returns the protocol message-type code for this packet.
     */
    @Override
    public int getType() {
        // Always 91; the four flags do not change the code.
        return 91;
    }
}
