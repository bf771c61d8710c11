/*
 * On reject, closes the detail page and opens the compose tab through showReply with the mail's
 * subject and body.
 */
package com.belleria.war2victory.game.ui.mail;

import android.view.View;

final class RejectRequestClickListener implements View.OnClickListener {

    RejectRequestClickListener(MailDetailPage mailDetailPage) {
        owner = mailDetailPage;
    }

    @Override
    public final void onClick(View view) {
        owner.goBack();
        owner.window.showReply(owner.mail.subject, owner.mail.body);
    }

    final MailDetailPage owner;
}
