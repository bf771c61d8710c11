package com.belleria.war2victory.game.protocol.message;

import com.belleria.war2victory.game.ui.popup.PopupView;

/**
 * Carries an index together with a popup view.
 */
public final class ItemSelectMessage implements Packet {

    public int index;
    public PopupView view;

    /**
     * Returns the protocol message-type code for this packet.
     */
    @Override
    public int getType() {
        // Always 67, whatever index or view holds.
        return 67;
    }
}
