/*
 * Handles the accept-attachment button on a mail's detail page by sending a protocol 24002 request
 * and letting the page handle the reply.
 */
package com.belleria.war2victory.game.ui.mail;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.game.PlayerInfo;

final class AcceptAttachmentClickListener implements View.OnClickListener {

    AcceptAttachmentClickListener(MailDetailPage mailDetailPage) {
        owner = mailDetailPage;
    }

    @Override
    public final void onClick(View view) {
        // The 24002 request is kept on the page so its onResult can swap in the reply. The mail's
        // sendTime is copied into playerId. A stateCode 1 reply opens a MailDetailPanel.
        owner.playerInfo = (PlayerInfo) NetworkManager
                .getInstance().createRequest(24002);
        owner.playerInfo.playerId = owner.mail.sendTime;
        GameActivity.instance.showLoadingOverlay();
        NetworkManager.getInstance().sendByIdsFlagged(false,
                owner, new int[] { 24002 });
    }

    final MailDetailPage owner;
}
