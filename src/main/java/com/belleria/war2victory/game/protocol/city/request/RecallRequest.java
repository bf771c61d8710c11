package com.belleria.war2victory.game.protocol.city.request;

import com.belleria.war2victory.game.ui.popup.PopupView;

/**
 * A recall of a troop move entry (2009): recall type, the player's sync time, the entry, and the
 * popup it was asked from.
 */
public final class RecallRequest {
    public PopupView parentId;
    public byte type;
    public long source;
    public int entryId;
}
