/*
 * Runs once the reinforce prompt is confirmed. It shows the loading overlay and passes the chosen
 * officer's id to setRequestTime on the request object for 11010. It then sends 11010 with the
 * recruit panel as callback, and the panel reloads the list and hides the overlay. The officer is
 * read from recruits by the stored position.
 */
package com.belleria.war2victory.game.ui.armydeploy;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.city.OfficerInfo;
import com.belleria.war2victory.net.protocol.city.TimeSync;

final class ReinforceConfirmListener implements View.OnClickListener {
    final ReinforceClickListener listener;

    ReinforceConfirmListener(ReinforceClickListener reinforceClickListener) {
        this.listener = reinforceClickListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GameActivity.instance.showLoadingOverlay();
        ((TimeSync) NetworkManager.getInstance().createRequest(11010)).setRequestTime(((OfficerInfo) this.listener.adapter.recruits.get(this.listener.position)).id);
        NetworkManager.getInstance().sendByIdsFlagged(false, this.listener.adapter.panel, new int[]{11010});
    }
}
