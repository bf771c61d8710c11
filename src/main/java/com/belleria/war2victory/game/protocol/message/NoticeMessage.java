package com.belleria.war2victory.game.protocol.message;

/**
 * Carries a notice string.
 */
public final class NoticeMessage implements Packet {

    public String notice;

    /**
     * Returns the protocol message-type code for this packet.
     */
    @Override
    public int getType() {
        // Always 86, even for a null notice.
        return 86;
    }
}
