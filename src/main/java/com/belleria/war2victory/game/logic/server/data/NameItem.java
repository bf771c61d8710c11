package com.belleria.war2victory.game.logic.server.data;

import com.belleria.war2victory.game.ui.popup.PopupView;

/**
 * The name item struct.
 */
public final class NameItem {
    /** The name string. */
    public String name;
    /** The item view. */
    public PopupView item;
}
