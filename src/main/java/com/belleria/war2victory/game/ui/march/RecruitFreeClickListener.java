/*
 * Handles the free-recruit button of a RecruitDialog the same way as RecruitClickListener, but
 * opens CostInfoDialog with mode 1. A slider value of zero does nothing.
 */
package com.belleria.war2victory.game.ui.march;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.message.army.ArmyPlanReply;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

final class RecruitFreeClickListener implements View.OnClickListener {
    private final RecruitDialog dialog;

    RecruitFreeClickListener(RecruitDialog recruitDialog) {
        dialog = recruitDialog;
    }

    @Override
    public final void onClick(View view) {
        int n = dialog.slider.getValue();
        if (n > 0) {
            ArmyPlanReply reinforcementMessage = (ArmyPlanReply) NetworkManager.getInstance().createRequest(3012);
            // The queue check uses the 3012 plan object: once planCount reaches planId, only the
            // queue-full popup appears and no cost dialog opens.
            if (reinforcementMessage.planCount < reinforcementMessage.planId) {
                PopupManager.show(new CostInfoDialog(dialog.context, (byte) 1, n));
            } else {
                PopupManager.show(new TextPopup(dialog.context, StringIds.queueFullText));
            }
        }
    }
}
