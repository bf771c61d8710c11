/*
 * On a click, builds a TroopUpdateMessage of type 70 for the panel's item, with the panel as
 * popup, stores it in panel.target and runs ConfirmAction with it and the panel's readOnly flag
 * through onFailure.
 */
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
        panel.target = new TroopUpdateMessage();
        // count and target stay set on the panel after the click, so the panel holds the last
        // request it sent.
        panel.count = 70;
        panel.target.type = panel.count;
        panel.target.alert = panel.item;
        panel.target.popup = panel;
        new ConfirmAction(panel.target, panel.readOnly).onFailure();
    }

    final WebInfoPanel panel;
}
