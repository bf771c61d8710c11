/*
 * Listener for the TreasureDialog's claim-all button; a tap calls claimAll, which sends request
 * 12004 carrying only the owner id.
 */
package com.belleria.war2victory.game.ui.treasure;

import android.view.View;

final class ListClickListener implements View.OnClickListener
{
    final TreasureDialog owner;
    
    ListClickListener(final TreasureDialog yibaoGongTreasureDialog)
    {
        super();
        owner = yibaoGongTreasureDialog;
    }
    
    @Override
    public final void onClick(final View view)
    {
        owner.claimAll();
    }
}
