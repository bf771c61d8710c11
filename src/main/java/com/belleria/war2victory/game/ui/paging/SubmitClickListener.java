/*
 * Submit button for DetailDialog. It sends protocol 18012 with an id chosen by the dialog's mode,
 * and a RetreatHandler built from the CommanderPanel singleton and the dialog takes the reply.
 */
package com.belleria.war2victory.game.ui.paging;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.MailInfo;
import com.belleria.war2victory.net.protocol.ValueRequest;

final class SubmitClickListener implements View.OnClickListener {

    final DetailDialog dialog;
    final MailInfo info;

    SubmitClickListener(final DetailDialog parent,
                           final MailInfo mail) {
        dialog = parent;
        info = mail;
    }

    @Override
    public final void onClick(final View v) {
        final long id;
        // Detail mode sends the mail's startTime; otherwise it sends the reward's expireTime, the
        // same value ItemListAdapter uses as a row id.
        if (dialog.showDetail) {
            id = info.startTime;
        } else {
            id = dialog.item.expireTime;
        }
        final CommanderPanel caller = CommanderPanel.getInstance();
        // Shown before sending; this listener never hides it.
        GameActivity.instance.showLoadingOverlay();
        final ValueRequest request = (ValueRequest) NetworkManager.getInstance().createRequest(18012);
        request.setValue(id);
        NetworkManager.getInstance().sendByIdsFlagged(false, new RetreatHandler(caller, dialog), new int[] {request.protocolId});
    }
}
