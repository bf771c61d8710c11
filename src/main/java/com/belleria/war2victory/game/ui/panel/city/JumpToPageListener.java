/*
 * Sends a request for the page number typed into the page input.
 */
package com.belleria.war2victory.game.ui.panel.city;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.util.UiUtils;

/**
 * 跳转到指定页
 */
final class JumpToPageListener implements View.OnClickListener {
    final CityPage page;
    JumpToPageListener(CityPage page) {
        super();
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        // The typed number is used only if it is at least 1, at most data.pageSize and not
        // data.total. With 5 pages and page 2 showing, 4 is sent while 2 and 7 are ignored. The
        // input is cleared either way.
        int value = UiUtils.parseIntSafe(this.page.inputField.getText().toString());
        // 检查值的有效性
        if (value != page.data.total &&
                value > 0 && value <= page.data.pageSize) {
            // 发送协议
            page.data.selected = value;
            GameActivity.instance.showLoadingOverlay();
            NetworkManager.getInstance().sendByIdsFlagged(false, page, new int[] {
                24004
            });
        }
        page.inputField.setText("");
    }
}
