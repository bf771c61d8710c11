/*
 * Handles the garrison button of OfficerDetailPage by sending 14038 with officerId, 0 and
 * roleIndex. On a successful reply the page sets pendingAction to 2 and requests 14043 and 14040,
 * which ends with a garrison-success popup.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet2.ThreeIntRequestB;

final class DetailGarrisonClickListener implements View.OnClickListener {

    final OfficerDetailPage owner;

    DetailGarrisonClickListener(final OfficerDetailPage page) {

        owner = page;
    }

    @Override
    public final void onClick(View v) {

        GameActivity.instance.showLoadingOverlay();

        final ThreeIntRequestB req = (ThreeIntRequestB)NetworkManager.getInstance().createRequest(14038);
        req.set(owner.officerId, 0, owner.roleIndex);
        NetworkManager.getInstance().sendRequests(owner, new ProtocolRequest[] {req});
    }
}
