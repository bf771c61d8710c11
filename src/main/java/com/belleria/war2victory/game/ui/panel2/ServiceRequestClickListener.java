/*
 * Shows the loading overlay and sets size 4 on the 8007 request. It then sends protocols 8007 and
 * 2003 together, with the TaxationDialog itself as the callback for their replies.
 */
package com.belleria.war2victory.game.ui.panel2;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.message.TargetRequest;

final class ServiceRequestClickListener implements View.OnClickListener {

    final TaxationDialog panel;

    ServiceRequestClickListener(final TaxationDialog panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(final View view) {
        GameActivity.instance.showLoadingOverlay();
        ((TargetRequest) NetworkManager.getInstance().createRequest(8007)).setSize(4);
        // panel receives the replies; the overlay is not hidden here.
        NetworkManager.getInstance().sendByIdsFlagged(false, panel, new int[]{8007, 2003});
    }
}
