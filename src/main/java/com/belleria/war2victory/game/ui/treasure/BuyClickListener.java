/*
 * Gate for the treasure buy button. It checks a count held by the 12012 protocol object. If there
 * is room, it asks the player to confirm before ConfirmClickListener sends request 12002.
 */
package com.belleria.war2victory.game.ui.treasure;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.info.PageListProtocol;
import com.belleria.war2victory.util.DialogHelper;

final class BuyClickListener implements View.OnClickListener
{
    final TreasureDialog owner;
    
    BuyClickListener(final TreasureDialog yibaoGongTreasureDialog)
    {
        super();
        owner = yibaoGongTreasureDialog;
    }
    
    @Override
    public final void onClick(final View view)
    {
        final PageListProtocol pageListProtocol = (PageListProtocol)NetworkManager.getInstance().createRequest(12012);
        final int reportCount = pageListProtocol.getReportCount();
        // A count of 20 or more stops here with the full notice; 19, for example, still reaches
        // the confirm dialog titled with the owner's target name.
        if (reportCount >= 20)
        {
            DialogHelper.showDialogForResId(StringIds.treasure_full, null);
        }
        else
        {
            DialogHelper.showConfirmDialog(owner.targetName, new ConfirmClickListener(this));
        }
    }
}
