/*
 * Sends query 12010 for the detail dialog's item, identified by both its id and its mode, behind a
 * loading overlay. ClaimResponseCallback then opens the detail page or reports the error.
 */
package com.belleria.war2victory.game.ui.item;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.info.CommanderQueryProtocol;

final class ClaimButtonListener implements View.OnClickListener {

    final ItemDetailDialog dialog;

    ClaimButtonListener(final ItemDetailDialog itemDetailDialog) {
        this.dialog = itemDetailDialog;
    }

    @Override
    public final void onClick(final View view) {
        GameActivity.instance.showLoadingOverlay();
        // The object from createRequest is filled here and then sent by its protocol id alone, so
        // it must be set up before sendByIdsFlagged.
        final CommanderQueryProtocol request = (CommanderQueryProtocol) NetworkManager.getInstance().createRequest(12010);
        request.setIdAndMode(this.dialog.item.id, this.dialog.item.mode);
        NetworkManager.getInstance().sendByIdsFlagged(false, new ClaimResponseCallback(this), new int[]{request.protocolId});
    }
}
