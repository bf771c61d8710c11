package com.belleria.war2victory.game.protocol.message;

/**
 * Target that forwarder classes pass each {@link Packet} on to.
 */
public interface PacketSink {

    /**
     * Delivers a packet to this sink.
     */
    void accept(Packet packet);

}
