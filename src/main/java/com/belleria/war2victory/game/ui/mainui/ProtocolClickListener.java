/*
 * Click handler for the main screen's close button. Each click sends request 17009 with false as
 * the flag, and ProtocolResultHandler shows the outcome.
 */
package com.belleria.war2victory.game.ui.mainui;

import android.view.View;

import com.belleria.war2victory.net.NetworkManager;

final class ProtocolClickListener implements View.OnClickListener {

    final MainUiManager manager;

    ProtocolClickListener(MainUiManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onClick(View view) {
        NetworkManager.getInstance().sendByIdsFlagged(false, new ProtocolResultHandler(this), new int[]{17009});
    }
}
