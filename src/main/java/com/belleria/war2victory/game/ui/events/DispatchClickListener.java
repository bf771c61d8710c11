/*
 * On a click, builds a TroopUpdateMessage of type 89 for the panel's item, with the panel as
 * popup, stores it in panel.target and runs ShowDialogAction with it through onFailure.
 */
package com.belleria.war2victory.game.ui.events;

import android.view.View;

import com.belleria.war2victory.game.task.action.ShowDialogAction;
import com.belleria.war2victory.game.protocol.message.TroopUpdateMessage;

// Referenced classes of package com.belleria.war2victory.game.ui.events:
//            WebInfoPanel

final class DispatchClickListener
    implements android.view.View.OnClickListener
{

    DispatchClickListener(final WebInfoPanel w)
    {
        panel = w;
    }

    @Override
    public final void onClick(final View view)
    {
        panel.target = new TroopUpdateMessage();
        // The type is passed through panel.count, which keeps the value 89 after the click.
        panel.count = 89;
        panel.target.type = panel.count;
        panel.target.alert = panel.item;
        panel.target.popup = panel;
        new ShowDialogAction(panel.target).onFailure();
    }

    final WebInfoPanel panel;
}
