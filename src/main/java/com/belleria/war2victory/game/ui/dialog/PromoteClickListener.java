/*
 * Handles the promote button of OfficerDetailPage by sending 14036 with officerId,
 * info.timestamp10, the constant 1 and roleIndex. A successful reply makes the page set
 * pendingAction to 1 and request 14043 and 14040.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet2.TimedIdRequest;

final class PromoteClickListener implements View.OnClickListener {

    final OfficerDetailPage owner;

    PromoteClickListener(final OfficerDetailPage page) {

        owner = page;
    }

    @Override
    public final void onClick(View v) {

        GameActivity.instance.showLoadingOverlay();

        final TimedIdRequest req = (TimedIdRequest)NetworkManager.getInstance().createRequest(14036);
        req.set(owner.officerId, owner.info.timestamp10, 1, owner.roleIndex);
        NetworkManager.getInstance().sendRequests(owner, new ProtocolRequest[] {req});
    }
}
