/*
 * Sends request 11008 for the handler's target with flag 1 after showing the loading overlay.
 * TargetActionHandler hid that overlay before showing the confirm prompt for a state 2 reply. The
 * handler receives the result.
 */
package com.belleria.war2victory.game.ui.officer.detail;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.city.GeneralSelect;

final class RetryWithHideListener implements View.OnClickListener {
    RetryWithHideListener(TargetActionHandler handler) {
        parent = handler;
    }

    @Override
    public void onClick(View view) {
        GameActivity.instance.showLoadingOverlay();
        GeneralSelect request = (GeneralSelect) NetworkManager.getInstance().createRequest(11008);
        request.setSelection(parent.targetId, (byte) 1);
        NetworkManager.getInstance().sendByIdsFlagged(false, parent, new int[] { 11008 });
    }

    final TargetActionHandler parent;
}
