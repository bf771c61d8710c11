package com.belleria.war2victory.game.logic.slot.model;

import com.belleria.war2victory.game.ui.popup.PopupView;

/**
 * Plain data holder with no logic. Unset fields stay null or zero.
 */
public final class SlotOwner {
    public byte flag;
    public PopupView item;
    public byte level;
    public String name;
}
