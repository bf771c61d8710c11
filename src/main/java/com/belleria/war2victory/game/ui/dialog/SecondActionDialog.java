/*
 * Shows a fixed confirmation message, and its first action starts a new ConfirmTask through
 * onFailure.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.network.task.ConfirmTask;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;

public final class SecondActionDialog extends MessagePopup {
    public SecondActionDialog(Context context) {
        super(context);
        setMessageRes(StringIds.secondActionMessage);
    }

    @Override
    public final void onFirstAction() {
        new ConfirmTask().onFailure();
    }
}
