package com.belleria.war2victory.game.protocol.message;

/**
 * A message that reports its type code.
 */
public interface Packet {

    /**
     * Returns the protocol message-type code for this packet.
     */
    int getType();

}
