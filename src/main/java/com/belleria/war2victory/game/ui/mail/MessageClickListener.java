/*
 * Handles the delete button by opening a choice dialog, given the detail panel's context and the
 * panel itself. Each click creates a new dialog.
 */
package com.belleria.war2victory.game.ui.mail;

import android.view.View;

import com.belleria.war2victory.game.ui.dialog.ChoiceDialog;

final class MessageClickListener implements View.OnClickListener {
    MessageClickListener(MailDetailPanel detailPanel) {
        panel = detailPanel;
    }

    final MailDetailPanel panel;
    @Override
    public final void onClick(View v) {
        new ChoiceDialog(panel.context, panel).showNow();
    }
}
