/*
 * Opens an ItemDetailDialog for the tapped troop, using the adapter's context and host popup, and
 * does nothing while the adapter's list is empty.
 */
package com.belleria.war2victory.game.ui.item;

import android.view.View;

import com.belleria.war2victory.protocol.message.ArmyInfo;

final class TroopItemClickListener implements View.OnClickListener
{

    final TroopListAdapter adapter;
    final ArmyInfo troop;

    TroopItemClickListener(TroopListAdapter adapter, ArmyInfo troop)
    {
        this.adapter = adapter;
        this.troop = troop;
    }

    @Override
    public final void onClick(View view)
    {
        if (adapter.items.size() > 0)
        {
            (new ItemDetailDialog(adapter.context, adapter.host, troop)).showNow();
        }
    }
}
