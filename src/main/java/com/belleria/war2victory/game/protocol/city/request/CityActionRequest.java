package com.belleria.war2victory.game.protocol.city.request;

import com.belleria.war2victory.game.ui.popup.PopupView;

/**
 * The troop move entry index to show in a city detail panel (2008), the player's sync time, the
 * popup to open the panel over and the page it shows.
 */
public final class CityActionRequest {
    public int index;
    public long source;
    public PopupView parentId;
    public int page;
}
