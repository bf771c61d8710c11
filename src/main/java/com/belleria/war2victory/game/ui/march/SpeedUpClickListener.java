/*
 * Starts a speed-up for the panel's current queue. It shows the loading overlay and sends a 2011
 * request carrying GlobalConfig.lastSyncTime and 1 for troops or 0 for building. A new
 * SpeedUpCallback handles the reply.
 */
package com.belleria.war2victory.game.ui.march;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.city.UserAmountPacket;

final class SpeedUpClickListener implements View.OnClickListener {
    final CooldownPanel panel;

    SpeedUpClickListener(CooldownPanel cooldownPanel) {
        panel = cooldownPanel;
    }

    @Override
    public final void onClick(View view) {
        GameActivity.instance.showLoadingOverlay();
        UserAmountPacket speedUpMessage = (UserAmountPacket) NetworkManager.getInstance().createRequest(2011);
        speedUpMessage.setValues(GlobalConfig.lastSyncTime, panel.isTroop ? 1 : 0);
        NetworkManager.getInstance().sendByIdsFlagged(false, new SpeedUpCallback(this), new int[]{2011});
    }
}
