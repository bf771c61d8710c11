package com.belleria.war2victory.game.protocol.city.request;

import com.belleria.war2victory.game.ui.popup.PopupView;

/**
 * A confirmed action on a troop move entry (2007): the player's sync time, the entry, its
 * returning and garrison flags, and the popup it was confirmed from.
 */
public final class ConfirmRequest {
    public long source;
    public int entryId;
    public int returning;
    public int garrison;
    public PopupView parentId;
}
