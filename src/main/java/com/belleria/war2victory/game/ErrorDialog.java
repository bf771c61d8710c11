/*
 * Popup with the too-many-failures text, shown once more than three SDK login errors are counted;
 * its action runs the base action first, then calls requestUserData on the shared GameActivity
 * instance.
 */
package com.belleria.war2victory.game;

import android.content.Context;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;

final class ErrorDialog extends TextPopup
{
    final LoginController controller;
    
    ErrorDialog(final LoginController controller, final Context context, final int messageId) {
        super(context, messageId);
        this.controller = controller;
    }
    
    @Override
    public final void onAction() {
        super.onAction();
        GameActivity.instance.requestUserData();
    }
}
