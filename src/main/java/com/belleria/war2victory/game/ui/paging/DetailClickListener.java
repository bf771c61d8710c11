/*
 * Click handler for DetailDialog's third footer button. It builds a chat entry of type 4 whose id
 * is the mail's startTime, wraps it in a ChatSendRequest and calls that request's onFailure.
 */
package com.belleria.war2victory.game.ui.paging;

import android.view.View;

import com.belleria.war2victory.game.logic.chat.model.ChatEntry;
import com.belleria.war2victory.game.chat.request.ChatSendRequest;
import com.belleria.war2victory.net.protocol.MailInfo;

final class DetailClickListener implements View.OnClickListener {

    final DetailDialog dialog;
    final MailInfo info;

    DetailClickListener(final DetailDialog parent,
                           final MailInfo mail) {
        dialog = parent;
        info = mail;
    }

    @Override
    public final void onClick(final View v) {
        final ChatEntry record = new ChatEntry();
        // Name is set empty and level zero; only the id comes from the mail.
        record.name = "";
        record.id = info.startTime;
        record.level = 0;
        record.type = 4;
        final ChatSendRequest request = new ChatSendRequest(record);
        request.onFailure();
    }
}
