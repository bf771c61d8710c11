/*
 * Popup for a 1001 reply with state -2 when useSsl is on; its action starts a fresh SDK login
 * through the controller before running the base action.
 */
package com.belleria.war2victory.game;

import android.content.Context;

import com.belleria.war2victory.game.ui.dialog2.TextPopup;

final class LoginFailedDialog extends TextPopup
{
    final LoginController controller;
    
    LoginFailedDialog(final LoginController controller, final Context context, final String message) {
        super(context, message);
        this.controller = controller;
    }
    
    @Override
    public final void onAction() {
        this.controller.loginWithSaved();
        super.onAction();
    }
}
