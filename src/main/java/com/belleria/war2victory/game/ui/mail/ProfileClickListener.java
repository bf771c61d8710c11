/*
 * Handles the profile button. It builds the panel's request holder once, with the panel as its
 * item. On every click it sets the holder's count to mail.slot and calls onFailure on a new
 * ShowItemTask with it.
 */
package com.belleria.war2victory.game.ui.mail;

import android.view.View;

import com.belleria.war2victory.game.logic.server.data.CountedItem;
import com.belleria.war2victory.game.network.task.ShowItemTask;

final class ProfileClickListener implements View.OnClickListener {
    ProfileClickListener(MailDetailPanel panel) {
        this.panel = panel;
    }

    final MailDetailPanel panel;
    @Override
    public final void onClick(View v) {
        if (panel.profileRequest == null) {
            panel.profileRequest = new CountedItem();
            panel.profileRequest.item = panel;
        }
        // Set on every click, not only when the holder is created, so the reused holder always
        // carries the current mail's slot.
        panel.profileRequest.count = panel.mail.slot;
        (new ShowItemTask(panel.profileRequest)).onFailure();
    }
}
