package com.belleria.war2victory.game.logic.city.params;

import com.belleria.war2victory.game.ui.cityinfo.TroopListPanel;

/**
 * One troop move entry to show in detail: the player's sync time, the entry, the troop list it
 * was picked from and its row there.
 */
public final class ItemTaskParams {
    public long timestamp;
    public int entryId;
    public TroopListPanel owner;
    public int position;
}
