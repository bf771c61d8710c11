package com.belleria.war2victory.game.ui.ads;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.core.net.exchange.RewardInfo;
import com.belleria.war2victory.core.net.exchange.SelectRewardMessage;

/**
 * Selects a reward right away, with no confirmation step, unlike the claim path.
 */
final class SelectClickListener implements View.OnClickListener {
    final RewardListAdapter adapter;
    final int index;

    SelectClickListener(RewardListAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        GameActivity.instance.showLoading();
        // Writing the id to the shared panel overwrites any id left by an earlier claim or select.
        this.adapter.panel.rewardId = ((RewardInfo) this.adapter.panel.rewardData.items.get(this.index)).id;
        SelectRewardMessage message = (SelectRewardMessage) NetworkManager.getInstance().createRequest(16008);
        // The second argument is always 0 on this path.
        message.setReward(this.adapter.panel.rewardId, (byte) 0);
        NetworkManager.getInstance().sendByIdsFlagged(false, this.adapter.panel, new int[]{16008});
    }
}
