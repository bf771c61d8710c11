/*
 * On a click, reads the AlertActionRecord returned by NetworkManager request 20011 and sends a
 * ChatSendRequest for a ChatEntry of type 3 that carries that record's id, with an empty name and
 * level 0. Nothing from the panel goes into the request.
 */
package com.belleria.war2victory.game.ui.events;

import android.view.View;

import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.report.AlertActionRecord;
import com.belleria.war2victory.game.logic.chat.model.ChatEntry;
import com.belleria.war2victory.game.chat.request.ChatSendRequest;

// Referenced classes of package com.belleria.war2victory.game.ui.events:
//            WebInfoPanel

final class ReportRequestClickListener
    implements android.view.View.OnClickListener
{

    ReportRequestClickListener(final WebInfoPanel w)
    {
        panel = w;
    }

    @Override
    public final void onClick(final View view)
    {
        final AlertActionRecord actionTable = (AlertActionRecord)NetworkManager.getInstance().createRequest(20011);
        final ChatEntry info = new ChatEntry();
        info.name = "";
        info.id = actionTable.id;
        info.level = 0;
        info.type = 3;
        new ChatSendRequest(info).onFailure();
    }

    final WebInfoPanel panel;
}
