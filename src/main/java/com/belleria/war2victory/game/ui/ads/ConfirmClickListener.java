package com.belleria.war2victory.game.ui.ads;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.core.net.exchange.ClaimRewardMessage;
import com.belleria.war2victory.core.net.exchange.RewardInfo;

/**
 * Runs after the user confirms, and sends the claim for the chosen reward.
 */
final class ConfirmClickListener implements View.OnClickListener {
    final ItemClickListener parent;

    ConfirmClickListener(ItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View view) {
        GameActivity.instance.showLoading();
        ClaimRewardMessage message = (ClaimRewardMessage) NetworkManager.getInstance().createRequest(16002);
        // The id is stored on the shared panel before the send, and that panel is the listener for
        // the 16002 reply.
        this.parent.adapter.panel.rewardId = ((RewardInfo) this.parent.adapter.panel.rewardData.items.get(this.parent.index)).id;
        message.setRewardId(this.parent.adapter.panel.rewardId);
        NetworkManager.getInstance().sendByIdsFlagged(false, this.parent.adapter.panel, new int[]{16002});
    }
}
