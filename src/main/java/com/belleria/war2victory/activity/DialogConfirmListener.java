/*
 * Once the awaited work is done, it hides the loading overlay and opens an empty-titled MailWindow
 * that shows the stored text as its message.
 */
package com.belleria.war2victory.activity;

import com.belleria.war2victory.game.ui.mail.DoneCallback;
import com.belleria.war2victory.game.ui.mail.MailWindow;

final class DialogConfirmListener implements DoneCallback {

    final GameActivity activity;

    final String text;

    DialogConfirmListener(GameActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onDone() {
        GameActivity.instance.hideLoadingOverlay();
        MailWindow window = new MailWindow(GameActivity.instance, "");
        window.showNow();
        // The overlay is hidden a second time, through the stored activity rather than the static
        // instance.
        this.activity.hideLoadingOverlay();
        window.showMessage(this.text);
    }
}
