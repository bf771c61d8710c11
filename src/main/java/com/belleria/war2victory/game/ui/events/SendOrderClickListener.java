package com.belleria.war2victory.game.ui.events;

import android.view.View;

import com.belleria.war2victory.game.task.action.ConfirmAction;
import com.belleria.war2victory.game.protocol.message.TroopUpdateMessage;

// Referenced classes of package com.belleria.war2victory.game.ui.events:
//            WebInfoPanel

final class SendOrderClickListener
    implements android.view.View.OnClickListener
{

    SendOrderClickListener(final WebInfoPanel w)
    {
        panel = w;
    }

    @Override
    public final void onClick(final View view)
    {
        // Each click makes a fresh request. Command 70 is stored on both the panel and the
        // request, so the two hold the same value.
        panel.request = new TroopUpdateMessage();
        panel.command = 70;
        panel.request.command = panel.command;
        panel.request.targetId = panel.data.id;
        panel.request.owner = panel;
        // ConfirmAction gets the new request together with the panel's confirmData.
        new ConfirmAction(panel.request, panel.confirmData).onFailure();
    }

    final WebInfoPanel panel;
}
