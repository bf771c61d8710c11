package com.belleria.war2victory.game.protocol.message;

/**
 * An item list row's entry id paired with the city id of its tab, handed to message handler 79.
 */
public final class IdPairMessage implements Packet {

    public long id;

    public int cityId;

    @Override
    public int getType() {
        // The handler id it is sent through.
        return 79;
    }
}
