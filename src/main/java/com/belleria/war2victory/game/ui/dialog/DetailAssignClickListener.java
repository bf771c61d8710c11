/*
 * Handles the assign button of OfficerDetailPage. It shows the loading overlay and sends 14041
 * with the page's officerId, 0 and roleIndex, and the page's onResult then opens an AssignDialog
 * on success or shows the server message.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet2.PairListResponse;

final class DetailAssignClickListener implements View.OnClickListener {

    final OfficerDetailPage owner;

    DetailAssignClickListener(final OfficerDetailPage page) {

        owner = page;
    }

    @Override
    public final void onClick(View v) {

        GameActivity.instance.showLoadingOverlay();

        final PairListResponse req = (PairListResponse)NetworkManager.getInstance().createRequest(14041);
        req.set(owner.officerId, 0, owner.roleIndex);
        NetworkManager.getInstance().sendRequests(owner, new ProtocolRequest[] {req});
    }
}
