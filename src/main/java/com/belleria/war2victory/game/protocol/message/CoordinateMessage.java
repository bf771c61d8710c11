package com.belleria.war2victory.game.protocol.message;

/**
 * Carries grid coordinates (x, y) and a layer byte.
 */
public final class CoordinateMessage implements Packet {

    /**
     * A signed byte, so the range is -128 to 127.
     */
    public byte layer;
    public int x;
    public int y;

    /**
     * Returns the protocol message-type code for this packet.
     */
    @Override
    public int getType() {
        return 51;
    }
}
