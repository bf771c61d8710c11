/*
 * Shows the loading overlay and sends request 11018 for the controller's target with flag 1. The
 * RecallController is passed as the callback for the result.
 */
package com.belleria.war2victory.game.ui.officer.detail;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.city.Challenge;

final class ConfirmClickListener2 implements View.OnClickListener {
    ConfirmClickListener2(RecallController controller) {
        parent = controller;
    }

    @Override
    public void onClick(View view) {
        GameActivity.instance.showLoadingOverlay();
        Challenge request = (Challenge) NetworkManager.getInstance().createRequest(11018);
        // The id is read from the controller at click time, not when the listener was built.
        request.setSession(parent.targetId, (byte) 1);
        NetworkManager.getInstance().sendByIdsFlagged(false, parent, new int[] { 11018 });
    }

    final RecallController parent;
}
