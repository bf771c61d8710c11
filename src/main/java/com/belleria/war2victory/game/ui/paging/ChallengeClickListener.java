/*
 * Click handler that opens a resource estimate dialog. The dialog is built from the army
 * assignment dialog's current soldier count and command id, plus the shared level bonus.
 */
package com.belleria.war2victory.game.ui.paging;

import android.view.View;

import com.belleria.war2victory.game.common2.ArmyBonus;
import com.belleria.war2victory.game.ui.march.ResourceEstimateDialog;

final class ChallengeClickListener implements View.OnClickListener {

    final ArmyAssignDialog dialog;

    ChallengeClickListener(final ArmyAssignDialog parent) {
        dialog = parent;
    }

    @Override
    public final void onClick(final View v) {
        // Read fresh on every click, so the estimate follows any ArmyBonus change made since the
        // assignment dialog opened.
        final int level = ArmyBonus.getHighestLevel(13);
        new ResourceEstimateDialog(dialog.getContext(),
                                      dialog, level,
                                      dialog.getSoldierCount(),
                                      ArmyAssignDialog.getLevelBonus(),
                                      dialog.getCommandId()).showNow();
    }

}
