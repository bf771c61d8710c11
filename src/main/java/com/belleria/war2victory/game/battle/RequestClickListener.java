/*
 * Click handler that shows the loading overlay and sends request 21003, with the panel's timestamp
 * as the city id and the panel as the flagged target. The request is filled in before the send,
 * which names it only by id.
 */
package com.belleria.war2victory.game.battle;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.city.CityNameProtocol;

final class RequestClickListener implements View.OnClickListener
{
    final BattlePanel panel;
    
    RequestClickListener(final BattlePanel panel) {
        this.panel = panel;
    }
    
    @Override
    public final void onClick(final View view) {
        GameActivity.instance.showLoadingOverlay();
        final CityNameProtocol request = (CityNameProtocol) NetworkManager.getInstance().createRequest(21003);
        request.setCityId(this.panel.timestamp);
        NetworkManager.getInstance().sendByIdsFlagged(false, this.panel, new int[] { 21003 });
    }
}
