/*
 * Handles the login button of LoginOptionsDialog by hiding that popup and then showing a new
 * LoginDialog built on GameActivity's sdkSession callback.
 */
package com.belleria.war2victory.game.ui.settings;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

final class OptionsLoginListener implements View.OnClickListener {
    final LoginOptionsDialog owner;

    OptionsLoginListener(LoginOptionsDialog loginOptionsDialog) {
        this.owner = loginOptionsDialog;
    }

    @Override
    public final void onClick(View view) {
        // The hide comes before the show, so the new LoginDialog is not the popup this hide call
        // acts on.
        PopupManager.hide();
        PopupManager.show(new LoginDialog(GameActivity.instance.sdkSession));
    }
}
