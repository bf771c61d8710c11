/*
 * Routes clicks from the list footer's four selection buttons to MailListPage by comparing the
 * clicked view with each stored button; any other view does nothing.
 */
package com.belleria.war2victory.game.ui.mail;

import android.view.View;

final class MailButtonClickListener implements View.OnClickListener {

    MailButtonClickListener(MailListPage mailListPage) {
        owner = mailListPage;
    }

    @Override
    public final void onClick(View view) {
        // Buttons are matched by reference, so they must be assigned before any click arrives.
        if (view == owner.manageButton) {
            owner.toggleSelectionMode();
        } else if (view == owner.confirmButton) {
            owner.selectAll();
        } else if (view == owner.batchActionButton) {
            owner.confirmBatchAction();
        } else if (view == owner.cancelSelectButton) {
            owner.unselectAll();
        }
    }

    final MailListPage owner;
}
