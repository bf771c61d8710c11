/*
 * Shows the overlay, writes the item's time value as the hero id of the 8012 message, and sends
 * it. ItemDetailCallback then opens the detail page with that same value as its target id, which
 * DetailAdapter sends with each action.
 */
package com.belleria.war2victory.game.ui.troop.page;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.message.HeroResponse;
import com.belleria.war2victory.protocol.message.MailInfo;

final class ItemDetailClickListener implements View.OnClickListener {

    final TroopItemAdapter adapter;
    
    final MailInfo item;

    ItemDetailClickListener(TroopItemAdapter adapter, MailInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        GameActivity.instance.showLoadingOverlay();
        ((HeroResponse) NetworkManager.getInstance().createRequest(8012)).setHeroId(this.item.time);
        NetworkManager.getInstance().sendByIdsFlagged(false, new ItemDetailCallback(this), new int[] { 8012 });
    }
    
}
