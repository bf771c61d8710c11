/*
 * Handles clicks on LoginDialog's help button by calling AccountSdk.showHelp(), without touching
 * the dialog or its fields.
 */
package com.belleria.war2victory.game.ui.settings;

import android.view.View;

import com.belleria.account.manager.AccountSdk;

final class LoginDialogHelpListener implements View.OnClickListener {
    final LoginDialog owner;

    LoginDialogHelpListener(LoginDialog loginDialog) {
        this.owner = loginDialog;
    }

    @Override
    public final void onClick(View view) {
        AccountSdk.showHelp();
    }
}
