/*
 * Runs after a successful delete and mail reload: it hides the loading overlay, then switches a
 * new, hidden MailWindow to the tab that matches the deleted mails' type.
 */
package com.belleria.war2victory.game.ui.mail;

import com.belleria.war2victory.activity.GameActivity;

final class DeleteConfirmCallback implements DoneCallback {

    DeleteConfirmCallback(DeleteConfirmPage deleteConfirmPage) {
        page = deleteConfirmPage;
    }

    @Override
    public final void onDone() {
        GameActivity.instance.hideLoadingOverlay();
        MailWindow mailWindow = new MailWindow(GameActivity.instance, "");
        mailWindow.hideNow();
        // Types 0, 1 and 2 pick the same tab index, so type 1 selects tab 1. Any other type keeps
        // tab 0, set by the MailWindow constructor.
        if (page.dataSource.getMailType() == 0) {
            mailWindow.switchTab(0);
        } else if (page.dataSource.getMailType() == 1) {
            mailWindow.switchTab(1);
        } else if (page.dataSource.getMailType() == 2) {
            mailWindow.switchTab(2);
        }
    }

    final DeleteConfirmPage page;
}
