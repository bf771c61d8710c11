package com.belleria.war2victory.game.protocol.message;

/**
 * Text typed in a TextInputDialog, handed to message handler 82.
 */
public final class InputMessage implements Packet {

    public String text;

    @Override
    public int getType() {
        // The handler id it is sent through.
        return 82;
    }
}
