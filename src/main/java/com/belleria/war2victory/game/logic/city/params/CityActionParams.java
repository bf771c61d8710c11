package com.belleria.war2victory.game.logic.city.params;

import com.belleria.war2victory.game.ui.cityinfo.TroopListPanel;

/**
 * A confirmed action on one troop move entry: the player's sync time, the entry with its type and
 * state, and the troop list it was started from.
 */
public final class CityActionParams {
    public long timestamp;
    public int entryId;
    public byte type;
    public byte state;
    public TroopListPanel owner;
}
