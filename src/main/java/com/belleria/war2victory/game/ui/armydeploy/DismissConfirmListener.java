/*
 * Runs after the dismiss prompt is confirmed. It shows the loading overlay, sets the officer's id
 * with setStamp on the request object for protocol 11011, and sends 11011 with the recruit panel
 * as callback. The officer is looked up by the stored position at click time.
 * RecruitPanel.onResult then reloads the list and hides the overlay.
 */
package com.belleria.war2victory.game.ui.armydeploy;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.city.Ping;
import com.belleria.war2victory.net.protocol.city.OfficerInfo;

final class DismissConfirmListener implements View.OnClickListener {
    final DismissClickListener listener;

    DismissConfirmListener(DismissClickListener dismissClickListener) {
        this.listener = dismissClickListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GameActivity.instance.showLoadingOverlay();
        ((Ping) NetworkManager.getInstance().createRequest(11011)).setStamp(((OfficerInfo) this.listener.adapter.recruits.get(this.listener.position)).id);
        NetworkManager.getInstance().sendByIdsFlagged(false, this.listener.adapter.panel, new int[]{11011});
    }
}
