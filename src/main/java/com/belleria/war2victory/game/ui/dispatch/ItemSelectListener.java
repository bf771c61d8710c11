/*
 * Sends the 10003 request for one entry when its check icon is tapped. The entry id is written
 * into the request's count field. The RewardPickPanel that owns the adapter receives the result,
 * and on state code 1 it starts the reward refresh.
 */
package com.belleria.war2victory.game.ui.dispatch;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.rank.ArmyList;
import com.belleria.war2victory.protocol.rank.MemberRank;

// 选择物品
final class ItemSelectListener implements View.OnClickListener {

	final ItemListAdapter adapter;
	final MemberRank item;

    ItemSelectListener(ItemListAdapter adapter, MemberRank item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        GameActivity.instance.showLoadingOverlay();
        ((ArmyList)NetworkManager.getInstance().createRequest(10003)).count = this.item.id;
        NetworkManager.getInstance().sendByIdsFlagged(false, this.adapter.panel, new int[]{10003});
    }
}
