/*
 * Runs once the write button's server request is done: it hides the loading overlay and opens a
 * new mail window, passing it the mail.text that the detail panel shows in its name field.
 */
package com.belleria.war2victory.game.ui.mail;

import com.belleria.war2victory.activity.GameActivity;

final class AfterRequestCallback implements DoneCallback {
    AfterRequestCallback(MailRequestClickListener listener) {
        parent = listener;
    }

    private final MailRequestClickListener parent;
    @Override
    public final void onDone() {
        GameActivity.instance.hideLoadingOverlay();
        MailWindow panel = new MailWindow(GameActivity.instance, "");
        panel.showNow();
        panel.showMessage(parent.panel.mail.text);
    }
}
