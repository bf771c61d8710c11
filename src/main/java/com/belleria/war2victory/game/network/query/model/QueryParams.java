package com.belleria.war2victory.game.network.query.model;

import com.belleria.war2victory.game.ui.popup.PopupView;

/**
 * A request of the troop move list (2006): the page, the player's sync time, and the popup the
 * list opens over.
 */
public final class QueryParams {
    public int type;
    public long time;
    public PopupView cityId;
}
