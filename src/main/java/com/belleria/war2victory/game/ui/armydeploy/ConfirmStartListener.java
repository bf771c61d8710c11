/*
 * Start-button handler that checks the lineup in an ArmyDetailDialog before anything is sent. A
 * primary officer is required, plus at least one of the secondary and tertiary officers.
 */
package com.belleria.war2victory.game.ui.armydeploy;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.util.DialogHelper;

final class ConfirmStartListener implements View.OnClickListener {
    final ArmyDetailDialog panel;

    ConfirmStartListener(ArmyDetailDialog panel) {
        super();
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        // 检查合法性
        if (panel.primaryOfficer == null) {
            // The primary slot is checked first, so when every slot is empty only this message
            // appears.
            DialogHelper.showDialogForResId(StringIds.primary_officer_missing, null);
        } else if (panel.secondaryOfficer == null && panel.tertiaryOfficer == null) {
            // One of the two is enough: primary plus tertiary with no secondary passes.
            DialogHelper.showDialogForResId(StringIds.secondary_officers_missing, null);
        } else {
            // For a valid lineup, a null currentOfficer creates a new group; a set one updates
            // that group.
            if (panel.currentOfficer == null) {
                ArmyDetailDialog.sendCreate(panel);
            } else {
                ArmyDetailDialog.sendUpdate(panel);
            }
        }
    }
}
