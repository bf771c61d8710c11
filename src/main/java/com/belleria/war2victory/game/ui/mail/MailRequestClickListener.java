/*
 * Handles the write button by starting a new server request helper on each click. Its done
 * callback opens a mail window for the viewed mail.
 */
package com.belleria.war2victory.game.ui.mail;

import android.view.View;

final class MailRequestClickListener implements View.OnClickListener {
    MailRequestClickListener(MailDetailPanel detailPanel) {
        panel = detailPanel;
    }

    final MailDetailPanel panel;
    @Override
    public final void onClick(View v) {
        ServerRequestHelper proxy = new ServerRequestHelper();
        proxy.start(new AfterRequestCallback(this));
    }
}
