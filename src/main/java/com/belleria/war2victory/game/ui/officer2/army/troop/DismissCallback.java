/*
 * Receives the reply to the 11044 request sent by DismissClick, then clears the loading overlay
 * and opens a DismissDialog for the panel's current unit, attached to the panel's owner popup.
 */
package com.belleria.war2victory.game.ui.officer2.army.troop;

import android.content.Context;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.protocol.city.OfficerInfo;

final class DismissCallback implements ProtocolCallback {

    final DismissClick clickHandler;

    DismissCallback(DismissClick dismissclick) {
        clickHandler = dismissclick;
    }

    @Override
    public final void onResult(ProtocolRequest protocolrequest) {
        // The overlay shown in DismissClick.onClick is hidden here without looking at the reply's
        // state code.
        GameActivity.instance.hideLoadingOverlay();
        Context context1 = clickHandler.row.panel.context26;
        OfficerInfo officerInfo = clickHandler.row.panel.unit;
        int pos = clickHandler.row.index;
        PopupView popupView = clickHandler.row.panel.getOwner();
        (new DismissDialog(context1, officerInfo, popupView)).showNow();
    }
}
