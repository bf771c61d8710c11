/*
 * Opens a MessageDialog from the record button, with the same fixed bytes 3 and -1 and the page's
 * TransferPanel host.
 */
package com.belleria.war2victory.game.ui.panel.city;

import android.view.View;

import com.belleria.war2victory.game.ui.transfer.MessageDialog;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

/**
 * 显示记录的对话框
 */
final class OpenRecordDialogListener implements View.OnClickListener {
    final CityPage page;
    OpenRecordDialogListener(CityPage page) {
        super();

        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        PopupManager.show(new MessageDialog(page.pageContext, (byte) 3, (byte) -1, this.page.host));
    }

}
