/*
 * Message popup with a fixed demolish message. Its first button either cancels the building or
 * requests a build, passing the flag given at construction. Its second button only hides the
 * loading overlay.
 */
package com.belleria.war2victory.game.ui.building;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.battle.CityBuilding;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;

public final class DemolishDialog extends MessagePopup {
    private final CityBuilding building;
    private final boolean confirmed;
    private int retries;

    public DemolishDialog(Context context, CityBuilding task, boolean z) {
        super(context);
        this.confirmed = z;
        this.building = task;
        setMessageRes(StringIds.demolishMessage);
    }

    @Override
    public final void onFirstAction() {
        // With retries at its default of 0, the first button calls requestBuild; cancel runs only
        // when retries is positive.
        if (this.retries > 0) {
            this.building.cancel(this.confirmed);
        } else {
            this.building.requestBuild(this.confirmed);
        }
    }

    @Override
    public final void onSecondAction() {
        GameActivity.instance.hideLoadingOverlay();
    }
}
