package com.belleria.war2victory.game.protocol.message;

/**
 * Carries an integer ID.
 */
public final class IdMessage implements Packet {

    public int id;

    /**
     * Returns the protocol message-type code for this packet.
     */
    @Override
    public int getType() {
        // Always 63, whatever id holds.
        return 63;
    }
}
