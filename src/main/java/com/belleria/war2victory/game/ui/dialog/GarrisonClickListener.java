/*
 * Sends protocol 14038 for an OfficerDetailPanel with its cityId, the constant 1 and its index,
 * showing the loading overlay first; the panel is the callback that receives the reply.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet2.ThreeIntRequestB;

final class GarrisonClickListener implements View.OnClickListener {

    final OfficerDetailPanel owner;

    GarrisonClickListener(final OfficerDetailPanel panel) {

        owner = panel;
    }

    @Override
    public final void onClick(View v) {

        GameActivity.instance.showLoadingOverlay();

        final ThreeIntRequestB req = (ThreeIntRequestB)NetworkManager.getInstance().createRequest(14038);
        // DetailGarrisonClickListener sends the same request with 0 in the middle position.
        req.set(owner.cityId, 1, owner.index);
        NetworkManager.getInstance().sendRequests(owner, new ProtocolRequest[] {req});
    }
}
