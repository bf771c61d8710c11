/*
 * Handles the compose submit button. It copies name, content and extra into the dialog's reused
 * request as account, token and server, then passes the request to handler 76.
 */
package com.belleria.war2victory.game.ui.mail;

import android.view.View;

import com.belleria.war2victory.game.protocol.message.MessageFactory;

final class SubmitClickListener implements View.OnClickListener {
    final MailComposeDialog dialog;

    SubmitClickListener(MailComposeDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        // Text is copied as typed. The trimming done by the watchers only decides whether the
        // button is enabled.
        this.dialog.request.account = this.dialog.nameInput.getText().toString();
        this.dialog.request.token = this.dialog.contentInput.getText().toString();
        this.dialog.request.server = this.dialog.extraInput.getText().toString();
        String s1 = this.dialog.request.account;
        s1 = this.dialog.request.token;
        s1 = this.dialog.request.server;
        MessageFactory.getInstance().getHandler(76).handle(this.dialog.request);
    }
}
