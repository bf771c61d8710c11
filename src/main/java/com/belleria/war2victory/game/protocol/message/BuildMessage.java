package com.belleria.war2victory.game.protocol.message;

import com.belleria.war2victory.game.state.ResourceSnapshot;
import com.belleria.war2victory.game.ui.popup.PopupView;

/**
 * Carries a resource snapshot and a popup view.
 */
public final class BuildMessage implements Packet {

    public PopupView view;
    public ResourceSnapshot snapshot;

    /**
     * Returns the protocol message-type code for this packet.
     */
    @Override
    public int getType() {
        // Always 13; snapshot and view are not read.
        return 13;
    }
}
