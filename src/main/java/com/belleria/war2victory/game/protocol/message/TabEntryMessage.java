package com.belleria.war2victory.game.protocol.message;

/**
 * The tab index and entry id of a selected list row, handed to message handler 91.
 */
public final class TabEntryMessage implements Packet {

    public byte tabIndex;

    public int id;

    @Override
    public int getType() {
        // The handler id it is sent through.
        return 91;
    }
}
