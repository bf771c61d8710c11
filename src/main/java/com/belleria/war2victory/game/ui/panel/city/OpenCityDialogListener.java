/*
 * Opens a NumberDialog for the city tab, passing the page's context, the fixed bytes 3 and -1, and
 * the page's TransferPanel host.
 */
package com.belleria.war2victory.game.ui.panel.city;

import android.view.View;

import com.belleria.war2victory.game.ui.transfer.NumberDialog;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

/**
 * 显示城池的数字对话框
 */
final class OpenCityDialogListener implements View.OnClickListener {
    final CityPage page;
    OpenCityDialogListener(CityPage page) {
        super();

        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        PopupManager.show(new NumberDialog(page.pageContext, (byte) 3, (byte) -1, this.page.host));
    }
}
