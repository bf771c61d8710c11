/*
 * Completion callback for showLoginOverlay: when the server request finishes, it hides the loading
 * overlay and opens a MailWindow with an empty target.
 */
package com.belleria.war2victory.activity;

import com.belleria.war2victory.game.ui.mail.DoneCallback;
import com.belleria.war2victory.game.ui.mail.MailWindow;

final class HideLoadingCallback implements DoneCallback {

    final GameActivity instance;

    HideLoadingCallback(GameActivity instance) {
        this.instance = instance;
    }

    @Override
    public final void onDone() {
        GameActivity.instance.hideLoadingOverlay();
        MailWindow mailWindow = new MailWindow(GameActivity.instance, "");
        mailWindow.showNow();
        instance.hideLoadingOverlay();
    }

}
