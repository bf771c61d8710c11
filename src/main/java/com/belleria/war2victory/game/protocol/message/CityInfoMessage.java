package com.belleria.war2victory.game.protocol.message;

import com.belleria.war2victory.net.protocol.social.MemberEntry;
import com.belleria.war2victory.game.state.ListItem;
import com.belleria.war2victory.game.ui.popup.PopupView;

/**
 * Carries a list item, a member entry and a popup view.
 */
public final class CityInfoMessage implements Packet {

    public PopupView view;
    public MemberEntry member;
    public ListItem item;

    /**
     * Returns the protocol message-type code for this packet.
     */
    @Override
    public int getType() {
        // Always 14. No field is read here, so any of them may still be null when this is called.
        return 14;
    }
}
