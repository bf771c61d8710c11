/*
 * Shows the note of an alert action. onTick writes the alert id into the held 20011 request and
 * sends it. A successful answer opens WebInfoPanel with the alert's popup, the alert itself and
 * the note read from that same held request. A failed answer shows the server message, and the
 * overlay is hidden either way.
 */
package com.belleria.war2victory.game.task.action;

import com.belleria.war2victory.protocol.report.AlertActionRecord;
import com.belleria.war2victory.game.network.task.BaseTask;
import com.belleria.war2victory.game.protocol.message.TroopUpdateMessage;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.events.WebInfoPanel;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;

/**
 * Sends the alert action request 20011 and shows its result in the web info panel.
 */
public final class ShowInfoAction extends BaseTask {
    private final TroopUpdateMessage data;

    public ShowInfoAction(
        final TroopUpdateMessage param1
    ) {
        data = param1;
    }

    @Override
    public final void onTick() {
        activity.showLoadingOverlay();

        AlertActionRecord actionCmd =
            (AlertActionRecord)
            NetworkManager
            .getInstance()
            .createRequest(20011);

        String link = data.label;
        // The alert id is written into the 20011 request that NetworkManager holds before sending.
        actionCmd.id = data.alert.id;

        NetworkManager.getInstance().sendByIdsFlagged(false,
            this,
            new int[]{20011});
    }

    @Override
    public final void onResult(ProtocolRequest protoReq) {
        switch (protoReq.protocolId) {
            case 20011:
                if (protoReq.stateCode == 1) {
                    // The note is read from the held 20011 request object that NetworkManager
                    // returns for the id, not from protoReq.
                    AlertActionRecord actionCmd =
                        (AlertActionRecord)
                        NetworkManager
                        .getInstance()
                        .createRequest(20011);
                    (new WebInfoPanel(
                        activity,
                        data.popup, data.alert, actionCmd.note
                        )
                    ).showNow();
                } else {
                    PopupManager.show(new TextPopup(
                        activity,
                        protoReq.message));
                }

                // The overlay is hidden only when a 20011 answer arrives; other ids leave it
                // shown.
                activity.hideLoadingOverlay();
                break;

            default:
                break;
        }
    }

    @Override
    public final void onFailure() {
        // A failure repeats onTick(), resending 20011.
        onTick();
    }
}
