/*
 * Sends info request 12007 carrying the detail dialog's item id, behind a loading overlay, and
 * hands the reply to a ResultListener built with this listener.
 */
package com.belleria.war2victory.game.ui.item;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.info.InfoQueryProtocol;

final class DiscardButtonListener implements View.OnClickListener {

    final ItemDetailDialog dialog;

    DiscardButtonListener(final ItemDetailDialog itemDetailDialog) {
        this.dialog = itemDetailDialog;
    }

    @Override
    public final void onClick(final View view) {
        GameActivity.instance.showLoadingOverlay();
        InfoQueryProtocol request = (InfoQueryProtocol) NetworkManager.getInstance().createRequest(12007);
        // Only the id is set here, whereas the claim flow also sends the item's mode.
        request.setId(this.dialog.item.id);
        NetworkManager.getInstance().sendByIdsFlagged(false, new ResultListener(this), new int[]{request.protocolId});
    }
}
