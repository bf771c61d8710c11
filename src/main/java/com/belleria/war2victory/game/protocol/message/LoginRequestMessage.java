package com.belleria.war2victory.game.protocol.message;

/**
 * Carries three strings and a mode byte.
 */
public final class LoginRequestMessage implements Packet {

    public String account;
    public String token;
    public String server;
    public byte mode;

    /**
     * Returns the protocol message-type code for this packet.
     */
    @Override
    public int getType() {
        // Always 57, regardless of mode or the strings.
        return 57;
    }
}
