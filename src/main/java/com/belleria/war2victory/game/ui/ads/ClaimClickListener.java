/*
 * Confirm-dialog handler: shows the loading overlay, fills the 16008 request with the panel's
 * rewardId and flag 1, then sends 16008 with the panel as callback, whose onResult has a 16008
 * case.
 */
package com.belleria.war2victory.game.ui.ads;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.e.a.cityproto.NameRequest;

final class ClaimClickListener implements View.OnClickListener {
    final AdRewardPanel panel;

    ClaimClickListener(AdRewardPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        GameActivity.instance.showLoadingOverlay();
        NameRequest claim = (NameRequest) NetworkManager.getInstance().createRequest(16008);
        claim.setValue(panel.rewardId, (byte) 1);
        NetworkManager.getInstance().sendByIdsFlagged(false, panel, new int[]{16008});
    }
}
