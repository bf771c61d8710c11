/*
 * Popup carrying the SDK's message for error codes 10001, 10004 and 10005; its action runs the
 * base action, then calls requestUserData on the shared GameActivity instance.
 */
package com.belleria.war2victory.game;

import android.content.Context;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;

final class MessageDialog extends TextPopup
{
    final LoginController controller;
    
    MessageDialog(final LoginController controller, final Context context, final String message) {
        super(context, message);
        this.controller = controller;
    }
    
    @Override
    public final void onAction() {
        super.onAction();
        GameActivity.instance.requestUserData();
    }
}
