package com.belleria.war2victory.game.protocol.message;

/**
 * Carries a text string with a flag byte.
 */
public final class TextMessage implements Packet {

    public byte flag;
    public String text;

    /**
     * Returns the protocol message-type code for this packet.
     */
    @Override
    public int getType() {
        // Always 77; flag and text have no effect on the code.
        return 77;
    }
}
