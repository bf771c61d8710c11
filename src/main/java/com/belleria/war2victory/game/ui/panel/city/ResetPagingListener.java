/*
 * Leaves page-number input and restores the paging controls; the typed text stays until the input
 * is next shown, which clears it.
 */
package com.belleria.war2victory.game.ui.panel.city;

import android.view.View;

/**
 * 关闭输入，恢复界面
 */
final class ResetPagingListener implements View.OnClickListener {
    final CityPage page;
    ResetPagingListener(CityPage page) {
        super();
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        page.showPagingControls();
    }
}
