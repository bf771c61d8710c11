/*
 * Opens the detail panel of an alert. onTick writes the alert id into the held 19002 request and
 * sends it together with 19008. On a successful 19002 answer it looks the record up in TaskManager
 * and shows IntelligenceDetailPanel with the alert's popup and code. If no record is found, a
 * not-found popup appears instead. A failed answer shows the server message, and the overlay is
 * hidden in every case.
 */
package com.belleria.war2victory.game.task.action;

import com.belleria.war2victory.e.a.battle.BattleDetail;
import com.belleria.war2victory.protocol.report.AlertRecord;
import com.belleria.war2victory.game.network.task.BaseTask;
import com.belleria.war2victory.game.protocol.message.TroopUpdateMessage;
import com.belleria.war2victory.game.task.TaskManager;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.events.IntelligenceDetailPanel;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.StringIds;

/**
 * Loads the battle detail of an alert and opens its detail panel.
 */
public final class SelectTargetAction extends BaseTask {
    private final TroopUpdateMessage data;

    public SelectTargetAction(
        final TroopUpdateMessage param1
    ) {
        data = param1;
        initialize();
    }

    @Override
    public final void onTick() {
        BattleDetail cmd =
            (BattleDetail)NetworkManager
            .getInstance()
            .createRequest(19002);
        // The alert id goes into timestamp5 on the 19002 request that NetworkManager holds.
        cmd.timestamp5 = data.alert.id;

        activity.showLoadingOverlay();

        NetworkManager.getInstance().createRequest(19008);

        // The sender refers to both requests only by id, so the held objects must already be
        // filled in.
        NetworkManager.getInstance()
        .sendByIdsFlagged(false, this, new int[]{19008, 19002});
    }

    @Override
    public final void onResult(ProtocolRequest protoReq) {
        switch (protoReq.protocolId) {
            // Only the 19002 answer is handled here; the 19008 answer falls to the default case.
            case 19002:
                if (protoReq.stateCode == 1) {
                    long timestamp5 = data.alert.id;

                    // Looked up in TaskManager's current list, refreshed by the 19008 sent with
                    // 19002, then its pending list as of the last reload.
                    AlertRecord sequenceRecord = TaskManager.getInstance().findTaskById(timestamp5);
                    if (sequenceRecord != null) {
                        (new IntelligenceDetailPanel(activity, data.popup,
                            sequenceRecord, data.code)).showNow();
                    } else {
                        PopupManager.show(new TextPopup(activity,
                            StringIds.recordNotFound));
                    }
                } else {
                    PopupManager.show(new TextPopup(
                        activity,
                        protoReq.message));
                }

                // The overlay is hidden on success, on a missing record and on failure alike.
                activity.hideLoadingOverlay();
                break;

            default:
                break;
        }
    }

    @Override
    public final void onFailure() {
        // A failure repeats onTick().
        onTick();
    }
}
