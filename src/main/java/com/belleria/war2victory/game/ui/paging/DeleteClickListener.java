/*
 * Delete button handler for DetailDialog. It sends protocol 18014 keyed by the mail's startTime,
 * and a ReportHandler built from the CommanderPanel singleton and the dialog takes the reply.
 */
package com.belleria.war2victory.game.ui.paging;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.MailInfo;
import com.belleria.war2victory.net.protocol.TextResponse;

final class DeleteClickListener implements View.OnClickListener {

    final DetailDialog dialog;
    final MailInfo info;

    DeleteClickListener(final DetailDialog parent,
                           final MailInfo mail) {
        dialog = parent;
        info = mail;
    }

    @Override
    public final void onClick(final View v) {
        final CommanderPanel caller = CommanderPanel.getInstance();
        // The mail's startTime serves as its identifier in the request key.
        final long id = info.startTime;
        // Shown before the request goes out; this listener never hides it.
        GameActivity.instance.showLoadingOverlay();
        final TextResponse request = (TextResponse) NetworkManager.getInstance().createRequest(18014);
        request.setKey(id);
        NetworkManager.getInstance().sendByIdsFlagged(false, new ReportHandler(caller, dialog), new int[] {request.protocolId});
    }

}
