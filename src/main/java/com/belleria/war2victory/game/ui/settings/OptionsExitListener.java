/*
 * Handles the exit button of LoginOptionsDialog. It hides the popup first, then asks GameActivity
 * to request user data, the same call CountdownDialog makes on a close request.
 */
package com.belleria.war2victory.game.ui.settings;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

final class OptionsExitListener implements View.OnClickListener {
    final LoginOptionsDialog owner;

    OptionsExitListener(LoginOptionsDialog loginOptionsDialog) {
        this.owner = loginOptionsDialog;
    }

    @Override
    public final void onClick(View view) {
        PopupManager.hide();
        GameActivity.instance.requestUserData();
    }
}
