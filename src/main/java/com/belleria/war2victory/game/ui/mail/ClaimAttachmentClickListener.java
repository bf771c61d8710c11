/*
 * Sends a protocol 9003 request for the shown mail, with the detail page as the callback that gets
 * the reply.
 */
package com.belleria.war2victory.game.ui.mail;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;

final class ClaimAttachmentClickListener implements View.OnClickListener {

    ClaimAttachmentClickListener(MailDetailPage mailDetailPage) {
        owner = mailDetailPage;
    }

    @Override
    public final void onClick(View view) {
        // Fills the page's reinforce request with mail.status, a count of 1 and rewardAmount. A
        // stateCode 1 reply reloads the mail lists and then closes the page.
        owner.reinforce.setReinforce(owner.mail.status, 1,
                owner.mail.rewardAmount);
        GameActivity.instance.showLoadingOverlay();
        NetworkManager.getInstance().sendByIdsFlagged(false,
                owner, new int[] { 9003 });
    }

    final MailDetailPage owner;
}
