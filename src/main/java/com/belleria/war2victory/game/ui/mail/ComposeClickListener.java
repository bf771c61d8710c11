/*
 * Switches the mail list footer into amount-entry mode when the page-count button is pressed.
 */
package com.belleria.war2victory.game.ui.mail;

import android.view.View;

final class ComposeClickListener implements View.OnClickListener {

    ComposeClickListener(MailListPage mailListPage) {
        owner = mailListPage;
    }

    @Override
    public final void onClick(View view) {
        // Shows the input with its send and cancel buttons and hides the paging controls. It
        // clears old text so SendAmountClickListener reads only the new entry.
        owner.amountInput.setVisibility(View.VISIBLE);
        owner.sendButton.setVisibility(View.VISIBLE);
        owner.cancelButton.setVisibility(View.VISIBLE);
        owner.pageCountButton.setVisibility(View.GONE);
        owner.pageTotalText.setVisibility(View.GONE);
        owner.prevButton.setVisibility(View.GONE);
        owner.nextButton.setVisibility(View.GONE);
        owner.amountInput.setText("");
        owner.composing = true;
    }

    final MailListPage owner;
}
