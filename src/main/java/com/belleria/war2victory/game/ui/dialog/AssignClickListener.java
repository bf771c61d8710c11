/*
 * Sends protocol 14041 for an OfficerDetailPanel when its button is clicked, with the panel
 * registered as the callback that receives the reply.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet2.PairListResponse;

final class AssignClickListener implements View.OnClickListener {

    final OfficerDetailPanel owner;

    AssignClickListener(final OfficerDetailPanel panel) {

        owner = panel;
    }

    @Override
    public final void onClick(View v) {

        GameActivity.instance.showLoadingOverlay();

        final PairListResponse req = (PairListResponse)NetworkManager.getInstance().createRequest(14041);
        // The middle argument is 1 here, whereas DetailAssignClickListener passes 0 in the same
        // position for OfficerDetailPage.
        req.set(owner.cityId, 1, owner.index);
        NetworkManager.getInstance().sendRequests(owner, new ProtocolRequest[] {req});
    }
}
