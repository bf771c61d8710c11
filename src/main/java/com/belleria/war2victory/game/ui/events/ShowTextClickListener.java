package com.belleria.war2victory.game.ui.events;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.logic.city.CityTask;
import com.belleria.war2victory.game.common2.ResourceIds;
import com.belleria.war2victory.game.ui.popup.PopupView;

// Referenced classes of package com.belleria.war2victory.game.ui.events:
//            IntelligenceDetailPanel

final class ShowTextClickListener
    implements android.view.View.OnClickListener
{

    ShowTextClickListener(final IntelligenceDetailPanel i)
    {
        panel = i;
    }

    @Override
    public final void onClick(final View view)
    {
        final int[] depotTable = ResourceIds.depotIds;
        String string;
        // Only a target kind (level) above 0 is looked up in depotIds. Zero and negative values
        // show not_available, whereas createRightView also maps 0.
        if(panel.intelligenceData.level > 0)
            string = panel.getContext().getText(depotTable[panel.intelligenceData.level]).toString();
        else
            string = panel.getContext().getString(StringIds.not_available);
        // Opens a CityTask at the target coordinates with the panel id, the chosen label and the
        // target info.
        new CityTask(panel.getContext(), PopupView.getTopPopup(), panel.id, "", panel.intelligenceData.posX, panel.intelligenceData.posY, string, panel.intelligenceData.isAttack).onFailure();
    }

    final IntelligenceDetailPanel panel;
}
