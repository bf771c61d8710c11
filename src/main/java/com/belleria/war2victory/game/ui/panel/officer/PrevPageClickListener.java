/*
 * Requests the previous officer page by passing data.level minus one and the unchanged mode to
 * setSelectedAndMode, then resending protocol 24006.
 */
package com.belleria.war2victory.game.ui.panel.officer;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;

/**
 * 上一页
 */
final class PrevPageClickListener implements View.OnClickListener {
    final OfficerPage page;
    PrevPageClickListener(OfficerPage page) {
        super();
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        // From page 3 this asks for page 2; refreshPaging disables the button on page 1.
        page.data.setSelectedAndMode(page.data.level - 1, page.data.mode);
        // 发送协议
        GameActivity.instance.showLoadingOverlay();
        NetworkManager.getInstance().sendByIdsFlagged(false, page, new int[] {
            24006
        });
    }
  
}
