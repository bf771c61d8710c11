package com.belleria.war2victory.game.logic.server.data;

import com.belleria.war2victory.game.ui.popup.PopupView;

/**
 * A panel item with a count.
 */
public final class CountedItem {
    /**
     * The item handed to TradePanel.
     */
    public PopupView item;
    /**
     * Sent with request 5033 and shown in the panel.
     */
    public int count;
}
