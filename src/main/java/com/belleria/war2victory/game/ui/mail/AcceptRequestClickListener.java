/*
 * On accept, closes the detail page and opens the compose tab (tab 3), prefilled by
 * showMessageWithTitle with the mail's sender and subject.
 */
package com.belleria.war2victory.game.ui.mail;

import android.view.View;

final class AcceptRequestClickListener implements View.OnClickListener {

    AcceptRequestClickListener(MailDetailPage mailDetailPage) {
        owner = mailDetailPage;
    }

    @Override
    public final void onClick(View view) {
        owner.goBack();
        owner.window.showMessageWithTitle(owner.mail.sender,
                owner.mail.subject);
    }

    final MailDetailPage owner;
}
