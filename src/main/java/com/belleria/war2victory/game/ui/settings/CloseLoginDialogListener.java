/*
 * Handles clicks on LoginDialog's close button; each click only calls PopupManager.hide() and
 * changes nothing on the dialog itself.
 */
package com.belleria.war2victory.game.ui.settings;

import android.view.View;

import com.belleria.war2victory.game.ui.popup2.PopupManager;

final class CloseLoginDialogListener implements View.OnClickListener {
    final LoginDialog owner;

    CloseLoginDialogListener(LoginDialog loginDialog) {
        this.owner = loginDialog;
    }

    @Override
    public final void onClick(View view) {
        PopupManager.hide();
    }
}
