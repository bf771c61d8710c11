package com.belleria.war2victory.game.protocol.message;

/**
 * Carries a player ID and a name string.
 */
public final class NameChangeMessage implements Packet {

    public long playerId;
    public String name;

    /**
     * Returns the protocol message-type code for this packet.
     */
    @Override
    public int getType() {
        // Always 73, whatever playerId or name holds.
        return 73;
    }
}
