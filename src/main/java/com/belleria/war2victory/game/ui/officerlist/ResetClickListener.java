/*
 * On confirmation, sends 11003 with flag 0 and routes its reply to the PanelEventListener it was
 * built with. This matches the else branch of RefreshResultListener, run after the player has
 * agreed.
 */
package com.belleria.war2victory.game.ui.officerlist;

import android.view.View;

import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.city.Notice;

final class ResetClickListener implements View.OnClickListener {

    final PanelEventListener owner;

    ResetClickListener(PanelEventListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Notice request = (Notice) NetworkManager.getInstance().createRequest(11003);
        request.flag = 0;
        NetworkManager.getInstance().sendByIdsFlagged(false, this.owner, new int[] {
                11003
        });
    }
}
