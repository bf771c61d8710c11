/*
 * On click sends protocol 15013 with a ClaimResponseHandler that reaches the dialog through this
 * listener.
 */
package com.belleria.war2victory.game.ui.panel2;

import android.view.View;

import com.belleria.war2victory.net.NetworkManager;

final class ClaimRequestClickListener implements View.OnClickListener {

    final TaxationDialog panel;

    ClaimRequestClickListener(final TaxationDialog panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(final View view0) {
        // The handler keeps this listener as its owner so it can read panel.context and the owner
        // id when the reply arrives.
        NetworkManager.getInstance().sendByIdsFlagged(false, new ClaimResponseHandler(this), new int[]{15013});
    }
}
