package com.belleria.war2victory.game;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.settings.LoginDialog;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

/**
 * For SDK errors with no dedicated branch; the click opens the login dialog using the activity's
 * stored SDK session.
 */
final class OpenPanelClickListener implements View.OnClickListener
{
    final LoginController controller;
    
    OpenPanelClickListener(final LoginController controller) {
        super();
        this.controller = controller;
    }
    
    @Override
    public final void onClick(View view) {
        final GameActivity activity = GameActivity.instance;
        PopupManager.show(new LoginDialog(GameActivity.instance.sdkSession));
    }
}
