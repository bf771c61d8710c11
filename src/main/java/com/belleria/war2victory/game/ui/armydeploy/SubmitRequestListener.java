/*
 * Click handler that shows the loading overlay and builds a ChoiceRequest for message 11041 from
 * the current officer's record. It then sends that message, passing the dialog along.
 */
package com.belleria.war2victory.game.ui.armydeploy;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.city.ChoiceRequest;

final class SubmitRequestListener implements View.OnClickListener {
    final ArmyDetailDialog panel;

    SubmitRequestListener(ArmyDetailDialog panel) {
        super();
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        GameActivity.instance.showLoadingOverlay();
        ChoiceRequest msg = (ChoiceRequest) NetworkManager.getInstance()
                .createRequest(11041);
        // currentOfficer and its record must both be non-null here. The choice sent is the
        // record's blockId.
        msg.setChoice(((ArmyDetailDialog) (panel)).currentOfficer.record.blockId);
        // The choice is set before sending. The send names id 11041, the same id the request was
        // created with.
        NetworkManager.getInstance().sendByIdsFlagged(false, panel, new int[] { 11041 });
    }
}
