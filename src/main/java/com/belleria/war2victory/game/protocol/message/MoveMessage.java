package com.belleria.war2victory.game.protocol.message;

import com.belleria.war2victory.protocol.message.ArmyInfo;
import com.belleria.war2victory.game.state.Garrison;
import com.belleria.war2victory.game.ui.popup.PopupView;

/**
 * Carries a garrison, an army info record and a popup view.
 */
public final class MoveMessage implements Packet {

    public Garrison garrison;
    public ArmyInfo army;
    public PopupView view;

    /**
     * Returns the protocol message-type code for this packet.
     */
    @Override
    public int getType() {
        // Always 12; garrison, army and view are not read.
        return 12;
    }
}
