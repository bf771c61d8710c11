/*
 * Handles a tap on a reward-pick row. It looks up the tapped entry in the cached 10001 list for
 * the panel's troop and stores it as the panel's selected item. It then puts the entry id into the
 * 10002 request and sends that request with the panel as callback, showing the loading overlay
 * until RewardPickPanel.onResult hides it.
 */
package com.belleria.war2victory.game.ui.dispatch;

import android.view.View;
import android.widget.AdapterView;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.rank.HeroInfo;
import com.belleria.war2victory.protocol.rank.ItemSlotList;
import com.belleria.war2victory.protocol.rank.MemberRank;

import java.util.ArrayList;

// 点击物品
final class ItemClickListener implements AdapterView.OnItemClickListener {

	final RewardPickPanel panel;

    ItemClickListener(RewardPickPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onItemClick(AdapterView adapter, View view, int position, long id) {
        // The list index is the troop id minus one, the same slot ItemListAdapter reads, so tap
        // positions match the rows shown.
        ArrayList items = (ArrayList)((ItemSlotList)NetworkManager.getInstance().createRequest(10001)).cache.get(this.panel.info.id - 1);
        if (items != null && items.size() > position) {
        	panel.selectedItem = (MemberRank)items.get(position);
            ((HeroInfo)NetworkManager.getInstance().createRequest(10002)).setHeroId(this.panel.selectedItem.id);
            GameActivity.instance.showLoadingOverlay();
            NetworkManager.getInstance().sendByIdsFlagged(false, this.panel, new int[]{10002});

            // Quality 1 hides the row's selected icon on the next redraw, because ItemListAdapter
            // shows it only for quality 0.
            this. panel.selectedItem.quality = 1;
            this.panel.info.level--;
        }

    }
}
