/*
 * Confirm handler for the 11003 state-2 prompt: it shows the loading overlay and resends 11003
 * with flag 1 to the same PanelEventListener. A state 1 reply then starts the 8005 and 11001
 * reload, and the 11001 reply hides the overlay.
 */
package com.belleria.war2victory.game.ui.officerlist;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.city.Notice;

final class SetModeClickListener implements View.OnClickListener {
    final PanelEventListener owner;

    SetModeClickListener(PanelEventListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        GameActivity.instance.showLoadingOverlay();
        Notice request = (Notice) NetworkManager.getInstance().createRequest(11003);
        request.flag = 1;
        NetworkManager.getInstance().sendByIdsFlagged(false, this.owner, new int[] {
                11003
        });
    }
}
