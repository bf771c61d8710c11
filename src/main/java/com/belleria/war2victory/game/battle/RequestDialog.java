/*
 * Message popup that hides the loading overlay as soon as it is built and shows the given text.
 * Its first action shows the overlay again and sends request 21004, filled in beforehand with the
 * panel's timestamp as the city id, with the panel as the flagged target.
 */
package com.belleria.war2victory.game.battle;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.city.CityDescriptionProtocol;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;

final class RequestDialog extends MessagePopup
{
    final BattlePanel panel;
    
    public RequestDialog(final BattlePanel panel, final String text) {
        super(GameActivity.instance);
        this.panel = panel;
        GameActivity.instance.hideLoadingOverlay();
        this.setMessageText(text);
    }
    
    @Override
    public final void onFirstAction() {
        GameActivity.instance.showLoadingOverlay();
        final CityDescriptionProtocol request = (CityDescriptionProtocol)NetworkManager.getInstance().createRequest(21004);
        request.setCityId(this.panel.timestamp);
        NetworkManager.getInstance().sendByIdsFlagged(false, this.panel, new int[] { 21004 });
    }
}
