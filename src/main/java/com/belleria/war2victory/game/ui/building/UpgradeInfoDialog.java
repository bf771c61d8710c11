/*
 * Message popup that compares a config's current count with its required count. If enough is held,
 * it formats a message with the upgrade label, the required count, the name and the current count.
 * Otherwise it shows the next level and the required count times the multiplier. The first button
 * calls requestRepair with the flag passed in; the second only hides the loading overlay.
 */
package com.belleria.war2victory.game.ui.building;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.battle.CityBuilding;
import com.belleria.war2victory.game.state.ChannelOptionDetail;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;

public final class UpgradeInfoDialog extends MessagePopup {
    private final CityBuilding building;
    private final boolean canAfford;
    private final boolean isUpgrade;

    public UpgradeInfoDialog(Context context, CityBuilding task, boolean z, ChannelOptionDetail entry) {
        super(context);
        this.isUpgrade = z;
        this.building = task;
        // The counts are equal when affordable, so exactly meeting the requirement counts as
        // enough.
        this.canAfford = entry.config.currentCount >= entry.config.requiredCount;
        if (this.canAfford) {
            setMessageText(String.format(context.getString(StringIds.affordFormat), new Object[]{context.getString(StringIds.upgradeLabel), Integer.valueOf(entry.config.requiredCount), entry.config.name, Integer.valueOf(entry.config.currentCount)}));
            return;
        }
        // For example, level 3, required count 2 and multiplier 50 give level 4 and a cost of 100.
        setMessageText(String.format(context.getString(StringIds.costFormat), new Object[]{Integer.valueOf(this.building.data.level + 1), Integer.valueOf(entry.config.requiredCount * entry.config.multiplier)}));
    }

    @Override
    public final void onFirstAction() {
        this.building.requestRepair(this.isUpgrade);
    }

    @Override
    public final void onSecondAction() {
        GameActivity.instance.hideLoadingOverlay();
    }
}
