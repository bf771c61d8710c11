/*
 * Requests the next page by setting data.selected to data.total plus one, then resends protocol
 * 24004 with the page, which handles that reply in onResult.
 */
package com.belleria.war2victory.game.ui.panel.city;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;

/**
 * 下一页
 */
final class NextPageClickListener implements View.OnClickListener {
    final CityPage page;
    NextPageClickListener(CityPage page) {
        super();
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        // There is no bound check here; refreshPaging disables this button on the last page.
        page.data.selected = page.data.total + 1;
        // 发送协议
        GameActivity.instance.showLoadingOverlay();
        NetworkManager.getInstance().sendByIdsFlagged(false, page, new int[] {
            24004
        });
    }
  
}
