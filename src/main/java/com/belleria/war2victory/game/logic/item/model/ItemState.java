/*
 * Mutable holder for the owner view, id, lock flag, quantity and selection that ApplyTask reads.
 */
package com.belleria.war2victory.game.logic.item.model;

import com.belleria.war2victory.game.ui.popup.PopupView;

public final class ItemState {
    public PopupView owner;
    public long id;
    public boolean locked;
    public int quantity;
    public boolean selected = false;
}
