package com.belleria.war2victory.game.ui.officerlist;

import android.view.View;

import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.core.net.officer.ModeRequest;

final class ResetClickListener implements View.OnClickListener {

    final PanelEventListener owner;

    ResetClickListener(PanelEventListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ModeRequest request = (ModeRequest) NetworkManager.getInstance().createRequest(11003);
        // Mode 0; the reply is handled by the owner's onResult.
        request.mode = 0;
        NetworkManager.getInstance().sendByIdsFlagged(false, this.owner, new int[] {
                11003
        });
    }
}
