/*
 * Sends request 11008 again for the handler's target with flag 1, and the handler receives the
 * reply. Unlike RetryWithHideListener, it does not show the loading overlay, which
 * TargetActionHandler hid before asking.
 */
package com.belleria.war2victory.game.ui.officer.detail;

import android.view.View;

import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.city.GeneralSelect;

final class RetryClickListener implements View.OnClickListener {
    RetryClickListener(TargetActionHandler handler) {
        parent = handler;
    }

    @Override
    public void onClick(View view) {
        GeneralSelect request = (GeneralSelect) NetworkManager.getInstance().createRequest(11008);
        request.setSelection(parent.targetId, (byte) 1);
        NetworkManager.getInstance().sendByIdsFlagged(false, parent, new int[] { 11008 });
    }

    final TargetActionHandler parent;
}
