/*
 * On a click, builds a TroopUpdateMessage of type 94 that carries the detail panel's current
 * record, the panel itself and its position as the code, stores it in cachedRequest, and runs
 * StartBattleAction with it through onFailure.
 */
package com.belleria.war2victory.game.ui.events;

import android.view.View;

import com.belleria.war2victory.game.task.action.StartBattleAction;
import com.belleria.war2victory.game.protocol.message.TroopUpdateMessage;

// Referenced classes of package com.belleria.war2victory.game.ui.events:
//            IntelligenceDetailPanel

final class ReinforceClickListener
    implements android.view.View.OnClickListener
{

    ReinforceClickListener(final IntelligenceDetailPanel i)
    {
        panel = i;
    }

    @Override
    public final void onClick(final View view)
    {
        panel.cachedRequest = new TroopUpdateMessage();
        panel.cachedRequest.type = 94;
        panel.cachedRequest.alert = panel.intelligenceData;
        panel.cachedRequest.popup = panel;
        panel.cachedRequest.code = panel.position;
        new StartBattleAction(panel.cachedRequest).onFailure();
    }

    final IntelligenceDetailPanel panel;
}
