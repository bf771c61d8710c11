/*
 * Confirm button handler for the officer-select tab. It shows the loading overlay and sends
 * request 11039, with a new SelectResponseHandler, not the panel, receiving the result.
 */
package com.belleria.war2victory.game.ui.armydeploy;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;

final class SelectConfirmListener implements View.OnClickListener {
    final OfficerSelectPanel panel;

    SelectConfirmListener(OfficerSelectPanel officerSelectPanel) {
        this.panel = officerSelectPanel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GameActivity.instance.showLoadingOverlay();
        NetworkManager.getInstance().sendByIdsFlagged(false, new SelectResponseHandler(this), new int[]{11039});
    }
}
