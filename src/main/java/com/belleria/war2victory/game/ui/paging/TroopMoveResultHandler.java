/*
 * Handles the 18009 reply for one troop by first hiding the loading overlay. When the request
 * succeeded and the QueryResponse status is 1, it opens a ReinforceDetailDialog for that troop's
 * id over the stored popup. A status other than 1 shows a fixed string, and a failed request shows
 * the server message.
 */
package com.belleria.war2victory.game.ui.paging;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.protocol.ProfileSummary;
import com.belleria.war2victory.net.protocol.QueryResponse;
import com.belleria.war2victory.game.ui.popup.PopupView;

final class TroopMoveResultHandler implements ProtocolCallback {
    final CommanderPanel host;
    /**
     * Troop captured at construction; only its id is read.
     */
    private final ProfileSummary officer;
    private final PopupView context;
    
    public TroopMoveResultHandler(CommanderPanel panel, ProfileSummary troop, PopupView detailDialog) {
    	host = panel;
        officer = troop;
        context = detailDialog;
        return;
    }
    
    @Override
    public final void onResult(ProtocolRequest response) {
        switch (response.protocolId) {
            case 18009:
                GameActivity.instance.hideLoadingOverlay();
                if (response.stateCode == 1) {
                    // The cast relies on the 18009 reply being a QueryResponse.
                    if (((QueryResponse)response).getStatus() == 1) {
                        new ReinforceDetailDialog(host.context, context, false, officer.id).showNow();
                    } else {
                    	CommanderPanel.showMessage(host.context.getString(StringIds.on));
                    }
                } else {
                	CommanderPanel.showMessage(response.message);
                }
        }
        return;
    }
}
