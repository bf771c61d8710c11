/*
 * Handles the recall button of OfficerDetailPage by sending 14042 with the officer id as its start
 * index. On success the page opens an OfficerListDialog; otherwise it shows the server message.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet2.ItemListPacket;

final class RecallClickListener implements View.OnClickListener {

    final OfficerDetailPage owner;

    RecallClickListener(final OfficerDetailPage page) {

        owner = page;
    }

    @Override
    public final void onClick(View v) {

        GameActivity.instance.showLoadingOverlay();

        final ItemListPacket req = (ItemListPacket)NetworkManager.getInstance().createRequest(14042);
        req.setStartIndex(owner.officerId);
        NetworkManager.getInstance().sendRequests(owner, new ProtocolRequest[] {req});
    }
}
