package com.belleria.war2victory.game.protocol.message;

import com.belleria.war2victory.game.ui.popup.PopupView;

/**
 * Carries three int values, a time value and a popup view.
 */
public final class ResourceMessage implements Packet {

    public int level;
    public int amount;
    public int count;
    public long time;
    public PopupView view;

    /**
     * Returns the protocol message-type code for this packet.
     */
    @Override
    public int getType() {
        // Always 21; none of the numeric fields or the view affects the code.
        return 21;
    }
}
