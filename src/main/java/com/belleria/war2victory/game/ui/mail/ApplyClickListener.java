/*
 * Handles the detail panel's report button by opening a confirmation popup. Confirming it in
 * ApplyDialog builds a text message from the viewed mail and hands it to handler 82.
 */
package com.belleria.war2victory.game.ui.mail;

import android.content.Context;
import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

final class ApplyClickListener implements View.OnClickListener {
    ApplyClickListener(MailDetailPanel detailPanel) {
        panel = detailPanel;
    }

    final MailDetailPanel panel;
    @Override
    public final void onClick(View v) {
        Context context = panel.context;
        PopupManager.show(new ApplyDialog(this,
                panel.context, StringIds.applyConfirmMessage));
    }
}
