package com.belleria.war2victory.game.ui.armydeploy;

/**
 * One of the three stat slots (1 power, 2 defense, 3 speed) of the army detail dialog, built from
 * the first officer's stats and the player's 11039 weights.
 */
final class SlotStats {
    final ArmyDetailDialog owner;
    final int slotIndex;
    /** The officer's slot value plus its weighted stat, the same weighting the dialog gives officers 2 and 3. */
    final float base;
    /** The officer's rate for this slot, counted only while the player's flag for it is set. */
    final int percent;

    SlotStats(ArmyDetailDialog owner, int slotIndex, int stat, int statWeight, int rate, int rateFlag, int value) {
        this.owner = owner;
        this.slotIndex = slotIndex;
        this.base = value + stat * statWeight * 0.01F;
        this.percent = rateFlag == 0 ? 0 : rate;
    }
}
