package com.belleria.war2victory.game.protocol.message;

import com.belleria.war2victory.game.ui.popup.PopupView;

/**
 * Carries a popup view.
 */
public final class SelectionMessage implements Packet {

    public PopupView view;

    /**
     * Returns the protocol message-type code for this packet.
     */
    @Override
    public int getType() {
        // Always 32, even when view is null.
        return 32;
    }
}
