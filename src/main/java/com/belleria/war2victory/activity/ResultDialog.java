/*
 * Popup shown when auto-login fails in onSdkSessionReady; its action opens a LoginDialog with the
 * SDK session read through the static GameActivity.instance.
 */
package com.belleria.war2victory.activity;

import android.content.Context;

import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.settings.LoginDialog;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

final class ResultDialog extends TextPopup {

    final GameActivity instance;

    ResultDialog(GameActivity instance, Context context, int messageId) {
        super(context, messageId);
        this.instance = instance;
    }

    @Override
    public final void onAction() {
        PopupManager.show(new LoginDialog(
                GameActivity.instance.sdkSession));
    }

}
