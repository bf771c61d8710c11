package com.belleria.war2victory.game.protocol.message;

/**
 * Forwards each {@link Packet} to the bound {@link PacketSink}.
 */
public final class MessageHandler107 implements PacketHandler {

    private PacketSink sink;

    public MessageHandler107(PacketSink sink) {
        this.sink = sink;
    }

    @Override
    public final void handle(Packet packet) {
        // Passes the packet through unchanged, even null; a null sink throws here.
        this.sink.accept(packet);
    }
}
