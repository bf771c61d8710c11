package com.belleria.war2victory.game.task.action;

import com.belleria.war2victory.protocol.report.ReportNameProtocol;
import com.belleria.war2victory.game.network.task.BaseTask;
import com.belleria.war2victory.game.protocol.message.TroopUpdateMessage;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.events.MessagePanel;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;

/**
 * Sends request 20004 for an alert record and opens the message panel on success.
 */
public final class ShowDialogAction extends BaseTask {
    private final TroopUpdateMessage data;

    public ShowDialogAction(
        final TroopUpdateMessage param1
    ) {
        data = param1;
    }

    @Override
    public final void onTick() {
        activity.showLoadingOverlay();

        ReportNameProtocol cmd =
            (ReportNameProtocol)NetworkManager
            .getInstance()
            .createRequest(20004);
        // The alert id is written into the 20004 request that NetworkManager holds, and send refers to
        // it only by id.
        cmd.id = data.alert.id;

        NetworkManager.getInstance()
        .sendByIdsFlagged(false, this, new int[]{20004});
    }

    @Override
    public final void onResult(ProtocolRequest protoReq) {
        switch (protoReq.protocolId) {
            case 20004:
                // Success opens MessagePanel for the panel carried in the message. Otherwise the
                // server message is shown.
                if (protoReq.stateCode == 1) {
                    (new MessagePanel(data.popup)).showNow();
                } else {
                    PopupManager.show(new TextPopup(
                        activity,
                        protoReq.message));
                }

                // The overlay is hidden on both outcomes.
                activity.hideLoadingOverlay();
                break;

            default:
                break;
        }
    }

    @Override
    public final void onFailure() {
        // A failure repeats onTick(), resending 20004 with the same alert id.
        onTick();
    }
}
