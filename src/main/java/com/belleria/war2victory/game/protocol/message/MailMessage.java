package com.belleria.war2victory.game.protocol.message;

import com.belleria.war2victory.game.ui.popup.PopupView;

/**
 * Carries a mail type byte, a mail ID, a content string and a popup view.
 */
public final class MailMessage implements Packet {

    public byte mailType;
    public long mailId;
    public String content;
    public PopupView view;

    /**
     * Returns the protocol message-type code for this packet.
     */
    @Override
    public int getType() {
        // Always 74; mailType does not select a different code.
        return 74;
    }
}
