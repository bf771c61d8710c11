/*
 * Popup that shows a fixed confirmation message; its first action wraps the stored taskId in an
 * IdMessage45 and passes it to message handler 55.
 */
package com.belleria.war2victory.game.ui.ads;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.protocol.message.IdMessage45;
import com.belleria.war2victory.game.protocol.message.MessageFactory;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;

public final class ConfirmDialog extends MessagePopup {
    private IdMessage45 request;
    private long taskId;

    public ConfirmDialog(Context context, long taskId) {
        super(context);
        this.taskId = taskId;
        setMessageRes(StringIds.fJ);
    }

    @Override
    public final void onFirstAction() {
        // A fresh IdMessage45 is built on each press, so repeated presses each hand off a separate
        // request object.
        this.request = new IdMessage45();
        this.request.id = this.taskId;
        MessageFactory.getInstance().getHandler(55).handle(this.request);
    }
}
