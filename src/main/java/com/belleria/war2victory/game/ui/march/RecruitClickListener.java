/*
 * Handles the main recruit button of a RecruitDialog. It reads the slider amount and, if that is
 * above zero, opens a CostInfoDialog with mode 0 and that amount, or else a queue-full popup.
 */
package com.belleria.war2victory.game.ui.march;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.message.army.ArmyPlanReply;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

final class RecruitClickListener implements View.OnClickListener {
    private final RecruitDialog dialog;

    RecruitClickListener(RecruitDialog recruitDialog) {
        dialog = recruitDialog;
    }

    @Override
    public final void onClick(View view) {
        int n = dialog.slider.getValue();
        if (n > 0) {
            ArmyPlanReply reinforcementMessage = (ArmyPlanReply) NetworkManager.getInstance().createRequest(3012);
            // planCount is compared with planId from the 3012 plan object. When both are, for
            // example, 3, the queue-full text is shown instead; a slider value of zero does
            // nothing at all.
            if (reinforcementMessage.planCount < reinforcementMessage.planId) {
                PopupManager.show(new CostInfoDialog(dialog.context, (byte) 0, n));
            } else {
                PopupManager.show(new TextPopup(dialog.context, StringIds.queueFullText));
            }
        }
    }
}
