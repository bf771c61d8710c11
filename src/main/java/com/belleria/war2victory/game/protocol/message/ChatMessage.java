package com.belleria.war2victory.game.protocol.message;

/**
 * Carries a text string.
 */
public final class ChatMessage implements Packet {

    public String text;

    /**
     * Returns the protocol message-type code for this packet.
     */
    @Override
    public int getType() {
        // Always 18, even for a null text.
        return 18;
    }
}
