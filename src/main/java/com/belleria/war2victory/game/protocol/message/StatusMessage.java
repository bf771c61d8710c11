package com.belleria.war2victory.game.protocol.message;

/**
 * Carries a status byte and an integer value.
 */
public final class StatusMessage implements Packet {

    /**
     * A signed byte, so the range is -128 to 127.
     */
    public byte status;
    public int value;

    /**
     * Returns the protocol message-type code for this packet.
     */
    @Override
    public int getType() {
        return 38;
    }
}
