/*
 * Sends the batch purchase: it shows the loading overlay, fills request 7008 with the item's
 * category and level and the quantity chosen in BatchBuyView, and sends it with a
 * PurchaseResultHandler.
 */
package com.belleria.war2victory.game.ui.trade;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.social.SettingsRequest;
import com.belleria.war2victory.data.net.message.GoodsInfo;
import com.belleria.war2victory.game.common.GameHolder;

final class ConfirmBuyClickListener implements View.OnClickListener {
    /**
     * batchBuyView 用于读取道具信息.
     */
    final BatchBuyView owner;

    /**
     * 确认购买窗口的点击事件.
     *
     * @param batchBuyView .
     */
    ConfirmBuyClickListener(final BatchBuyView batchBuyView) {
        owner = batchBuyView;
    }

    @Override
    public final void onClick(final View v) {
        // The current screen must be a ShopTabs, or this cast throws ClassCastException.
        ShopTabs tabs = (ShopTabs) GameHolder.getInstance().getScreen();
        GoodsInfo goods = owner.goods;
        int quantity = owner.quantity;

        // PurchaseResultHandler hides this overlay, either on a failed 7008 reply or after the
        // 8005 follow-up reply.
        GameActivity.instance.showLoadingOverlay();
        ((SettingsRequest) NetworkManager.getInstance()
                .createRequest(7008))
                .setSlots(goods.getCategory(), goods.getLevel(), quantity);
        NetworkManager.getInstance().sendByIdsFlagged(false, new PurchaseResultHandler(tabs), new int[]{7008});
    }
}
