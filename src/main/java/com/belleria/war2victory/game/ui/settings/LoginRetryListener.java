package com.belleria.war2victory.game.ui.settings;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

/**
 * Opens a new LoginDialog. Its onShow prefills the saved account unless initialized2 is set.
 */
final class LoginRetryListener implements View.OnClickListener {
    final LoginSubmitListener owner;

    LoginRetryListener(LoginSubmitListener loginSubmitListener) {
        this.owner = loginSubmitListener;
    }

    @Override
    public final void onClick(View view) {
        PopupManager.show(new LoginDialog(GameActivity.instance.sdkSession));
    }
}
