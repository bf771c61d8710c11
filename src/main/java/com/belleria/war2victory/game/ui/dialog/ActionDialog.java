/*
 * Shows a fixed message, and its first action starts a new ReturnToMainTask through onFailure.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.network.task.ReturnToMainTask;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;

public final class ActionDialog extends MessagePopup {
    public ActionDialog(Context context) {
        super(context);
        setMessageRes(StringIds.actionDialogMessage);
    }

    @Override
    public final void onFirstAction() {
        new ReturnToMainTask().onFailure();
    }
}
