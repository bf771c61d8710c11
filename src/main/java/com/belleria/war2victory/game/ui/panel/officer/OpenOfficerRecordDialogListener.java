/*
 * Opens a MessageDialog from the record button with the fixed byte 2, the current data.mode and
 * the page's owner, passed without a cast.
 */
package com.belleria.war2victory.game.ui.panel.officer;

import android.view.View;

import com.belleria.war2victory.game.ui.transfer.MessageDialog;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

/**
 * 显示军官记录的对话框
 */
final class OpenOfficerRecordDialogListener implements View.OnClickListener {
    final OfficerPage page;
    OpenOfficerRecordDialogListener(OfficerPage page) {
        super();

        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        PopupManager.show(new MessageDialog(page.context, (byte) 2, page.data.mode, page.getOwner()));
    }

}
