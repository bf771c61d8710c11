package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.core.net.protocol.GarrisonProtocol;

/**
 * Sends 14038 for this page's officer with 0 as the second argument. On success the page sets
 * pendingAction 2 and chains a 14043 and 14040 reload.
 */
final class DetailGarrisonClickListener implements View.OnClickListener {

    final OfficerDetailPage owner;

    DetailGarrisonClickListener(final OfficerDetailPage page) {

        owner = page;
    }

    @Override
    public final void onClick(View v) {

        GameActivity.instance.showLoadingOverlay();

        final GarrisonProtocol req = (GarrisonProtocol)NetworkManager.getInstance().getProtocol(14038);
        req.setArguments(owner.officerId, 0, owner.roleIndex);
        NetworkManager.getInstance().send(owner, new ProtocolRequest[] {req});
    }
}
