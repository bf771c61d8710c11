/*
 * Leaves amount-entry mode on the mail list footer, undoing what ComposeClickListener shows and
 * hides.
 */
package com.belleria.war2victory.game.ui.mail;

import android.view.View;

final class CancelComposeClickListener implements View.OnClickListener {

    CancelComposeClickListener(MailListPage mailListPage) {
        owner = mailListPage;
    }

    @Override
    public final void onClick(View view) {
        // This is the same visibility set as a successful 9001 reply in MailListPage.onResult:
        // paging controls come back, and the input, send and cancel buttons go.
        owner.pageCountButton.setVisibility(View.VISIBLE);
        owner.pageTotalText.setVisibility(View.VISIBLE);
        owner.prevButton.setVisibility(View.VISIBLE);
        owner.nextButton.setVisibility(View.VISIBLE);
        owner.amountInput.setVisibility(View.GONE);
        owner.sendButton.setVisibility(View.GONE);
        owner.cancelButton.setVisibility(View.GONE);
        owner.composing = false;
    }

    final MailListPage owner;
}
