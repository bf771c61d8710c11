/*
 * Runs when the invite dialog's cancel button is pressed: marks the dialog as invited, closes the
 * current popup, then asks the login controller to reconnect.
 */
package com.belleria.war2victory.game.ui.invite;

import com.belleria.war2victory.game.ui.popup2.OnActionListener;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

final class ConfirmCallback implements OnActionListener {
    ConfirmCallback(InviteDialog dialog) {
        this.outer = dialog;
    }

    final InviteDialog outer;
    @Override
    public final void onAction() {
        outer.invited = true;
        PopupManager.hide();
        outer.owner.requestReconnect();
    }
}
