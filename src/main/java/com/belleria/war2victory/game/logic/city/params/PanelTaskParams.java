package com.belleria.war2victory.game.logic.city.params;

import com.belleria.war2victory.game.ui.cityinfo.TroopListPanel;

/**
 * The troop list header action: the list, the mode and count sent, and the player's sync time.
 */
public final class PanelTaskParams {
    public TroopListPanel panel;
    public int mode;
    public long timestamp;
    public int count;
}
