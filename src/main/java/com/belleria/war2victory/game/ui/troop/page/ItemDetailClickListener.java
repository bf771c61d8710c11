package com.belleria.war2victory.game.ui.troop.page;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.data.net.recruit.RecruitDetailRequest;
import com.belleria.war2victory.data.net.recruit.RecruitItem;

final class ItemDetailClickListener implements View.OnClickListener {

    final TroopItemAdapter adapter;
    
    final RecruitItem item;

    ItemDetailClickListener(TroopItemAdapter adapter, RecruitItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    /**
     * The target id goes into the shared 8012 request before sending, because the detail page
     * reads that same object once the reply arrives.
     */
    @Override
    public final void onClick(View v) {
        GameActivity.instance.showLoadingOverlay();
        ((RecruitDetailRequest) NetworkManager.getInstance().createRequest(8012)).setTargetId(this.item.id);
        NetworkManager.getInstance().sendByIdsFlagged(false, new ItemDetailCallback(this), new int[] { 8012 });
    }
    
}
