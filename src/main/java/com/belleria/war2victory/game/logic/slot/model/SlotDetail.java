package com.belleria.war2victory.game.logic.slot.model;

import com.belleria.war2victory.game.ui.transfer.TransferPanel;

/**
 * Plain data holder with no logic. Unset fields stay null or zero.
 */
public final class SlotDetail {
    public byte state;
    public int count;
    public byte flag;
    public TransferPanel hero;
}
