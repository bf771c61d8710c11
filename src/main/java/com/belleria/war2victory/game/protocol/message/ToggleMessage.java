package com.belleria.war2victory.game.protocol.message;

/**
 * Carries a single toggle byte.
 */
public final class ToggleMessage implements Packet {

    public byte enabled;

    /**
     * Returns the protocol message-type code for this packet.
     */
    @Override
    public int getType() {
        // Always 53, whether enabled is zero or not.
        return 53;
    }
}
