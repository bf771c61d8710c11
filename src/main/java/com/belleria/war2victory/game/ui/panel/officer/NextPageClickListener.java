/*
 * Requests the next officer page by passing data.level plus one, with the current mode kept, to
 * setSelectedAndMode and resending protocol 24006.
 */
package com.belleria.war2victory.game.ui.panel.officer;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;

/**
 * 下一页
 */
final class NextPageClickListener implements View.OnClickListener {
    final OfficerPage page;
    NextPageClickListener(OfficerPage page) {
        super();
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        // From page 2 this asks for page 3; refreshPaging disables the button once level reaches
        // data.id.
        page.data.setSelectedAndMode(page.data.level + 1, page.data.mode);
        // 发送协议
        GameActivity.instance.showLoadingOverlay();
        NetworkManager.getInstance().sendByIdsFlagged(false, page, new int[] {
            24006
        });
    }
  
}
