/*
 * Opens a NumberDialog for the officer tab with the fixed byte 2, the packet's current mode and
 * the page's owner cast to TransferPanel.
 */
package com.belleria.war2victory.game.ui.panel.officer;

import android.view.View;

import com.belleria.war2victory.game.ui.transfer.NumberDialog;
import com.belleria.war2victory.game.ui.transfer.TransferPanel;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

/**
 * 显示军官的数字对话框
 */
final class OpenOfficerDialogListener implements View.OnClickListener {
    final OfficerPage page;
    OpenOfficerDialogListener(OfficerPage page) {
        super();

        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        // The cast requires the page's owner to be a TransferPanel.
        PopupManager.show(new NumberDialog(page.context, (byte) 2, page.data.mode, (TransferPanel)page.getOwner()));
    }
}
