/*
 * Confirmation popup for one officer. The message is chosen from the officer's state: 1 gets the
 * active text and any other value the inactive one. Pressing the first button builds an
 * IdMessage23 with the officer's uid and passes it to the handler MessageFactory returns for 25.
 */
package com.belleria.war2victory.game.ui.officer.detail;

import android.content.Context;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.net.protocol.city.OfficerInfo;
import com.belleria.war2victory.game.protocol.message.MessageFactory;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;

public final class ActionConfirmDialog extends MessagePopup {
    public ActionConfirmDialog(Context context, OfficerInfo officerInfo) {
        super(context);
        // The uid is copied here, so the id sent on confirm is the one the officer had when the
        // dialog was built.
        targetId = officerInfo.uid;
        if (officerInfo.state == 1) {
            setMessageRes(StringIds.confirmActiveAction);
        } else {
            setMessageRes(StringIds.confirmInactiveAction);
        }
        setFirstButtonText(StringIds.confirmButton);
        setSecondButtonText(StringIds.cancelButton);
        setTextColorRes(ColorIds.dialogText);
    }

    @Override
    public void onFirstAction() {
        request = new com.belleria.war2victory.game.protocol.message.IdMessage23();
        request.id = targetId;
        MessageFactory.getInstance().getHandler(25).handle(request);
        return;
    }

    private final long targetId;
    private com.belleria.war2victory.game.protocol.message.IdMessage23 request;
}
