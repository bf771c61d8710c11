/*
 * Listener for the header button in TreasureAdapter's first row; a tap calls sendUse, which may
 * open a DetailDialog.
 */
package com.belleria.war2victory.game.ui.treasure;

import android.view.View;

final class HeaderClickListener implements View.OnClickListener
{
    final TreasureAdapter owner;
    
    HeaderClickListener(final TreasureAdapter adapter)
    {
        super();
        owner = adapter;
    }
    
    @Override
    public final void onClick(final View view)
    {
        owner.sendUse();
    }
}
