package com.belleria.war2victory.game.protocol.message;

/**
 * Callback that receives a {@link Packet}.
 */
public interface PacketHandler {

    /**
     * Processes the provided packet.
     */
    void handle(Packet packet);

}
