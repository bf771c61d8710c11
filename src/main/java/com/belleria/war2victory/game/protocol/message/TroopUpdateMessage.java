package com.belleria.war2victory.game.protocol.message;

import com.belleria.war2victory.protocol.report.AlertRecord;
import com.belleria.war2victory.game.state.Slot;
import com.belleria.war2victory.game.ui.popup.PopupView;

/**
 * Carries a slot, two popup views, four time values, a label, a code, an alert record
 * and a settable type code.
 */
public final class TroopUpdateMessage implements Packet {

    public int index = 0;
    /**
     * Starts at 43, but callers may reassign it. getType returns whatever is current, so this
     * class can be sent under several codes.
     */
    public int type = 43;
    public int code;
    public String label;
    public boolean flagged = false;

    public long timeLeft;
    public long interval;
    public long beginTime;
    public long endTime;

    public Slot slot;
    public PopupView parentPopup;
    public PopupView popup;
    public AlertRecord alert;

    /**
     * Returns the protocol message-type code for this packet.
     */
    @Override
    public int getType() {
        return this.type;
    }
}
