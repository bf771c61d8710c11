/*
 * Starts an exchange for one slot by recording where the slot sits on screen and sending protocol
 * 22004 with the slot's position as id, so ExchangePanel.onResult receives the reply.
 */
package com.belleria.war2victory.game.ui.exchange;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.message.DetailResponse;

final class SlotClickListener implements View.OnClickListener {

    final ExchangeSlot slot;

    SlotClickListener(ExchangeSlot exchangeSlot) {
        slot = exchangeSlot;
    }

    @Override
    public final void onClick(View view) {
        GameActivity.instance.showLoadingOverlay(); // 显示加载浮层
        int[] location = new int[2];
        view.getLocationOnScreen(location); // 获取视图位置
        ExchangeState.posX = location[0]; // 更新闪光位置 X
        // The stored Y is one view height above the slot's top: a slot at y 400 with a height of
        // 120 gives 280.
        ExchangeState.posY = location[1] - view.getHeight(); // 更新闪光位置 Y
        // Keyed by slot position, so a later bind or refresh colours this slot's name with
        // ColorIds.i.
        ExchangeState.clickPositions.put(slot.position, new Integer[]{ExchangeState.posX, ExchangeState.posY}); // 记录点击位置
        DetailResponse detailResponse = (DetailResponse) NetworkManager.getInstance().createRequest(22004);
        detailResponse.id = slot.position; // 设置兑换槽位 ID
        GameActivity.instance.showLoadingOverlay();
        NetworkManager.getInstance().sendByIdsFlagged(false, slot.owner, new int[]{22004});
    }
}
