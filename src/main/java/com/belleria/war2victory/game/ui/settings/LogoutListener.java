/*
 * Handles the logout button of LoginOptionsDialog. It calls the state manager's checkUpdate, hides
 * the popup and, only when GlobalConfig.useSsl is false, asks GameActivity to request user data.
 */
package com.belleria.war2victory.game.ui.settings;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.GlobalConfig;

final class LogoutListener implements View.OnClickListener {
    final LoginOptionsDialog owner;

    LogoutListener(LoginOptionsDialog loginOptionsDialog) {
        this.owner = loginOptionsDialog;
    }

    @Override
    public final void onClick(View view) {
        GameActivity.instance.stateManager.checkUpdate();
        PopupManager.hide();
        if (!GlobalConfig.useSsl) {
            GameActivity.instance.requestUserData();
        }
    }
}
