/*
 * Starts a battle for an alert. onTick writes the alert id as the sequence of the held 19004
 * request. It then sends 19004, 11027 and a list request chosen by data.code. The list answer
 * decides the outcome. On its success, the state of the held 19004 request decides between
 * refreshing TaskManager, opening IntelPanel and showing the battle-started popup, or showing the
 * 19004 message.
 */
package com.belleria.war2victory.game.task.action;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.e.a.battle.SequenceNotice;
import com.belleria.war2victory.game.network.task.BaseTask;
import com.belleria.war2victory.game.task.TaskManager;
import com.belleria.war2victory.game.protocol.message.TroopUpdateMessage;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.events.IntelPanel;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.StringIds;

/**
 * Sends the sequence notice of an alert together with the battle list matching its type.
 */
public final class StartBattleAction extends BaseTask {
    private final TroopUpdateMessage data;

    public StartBattleAction(
        final TroopUpdateMessage param1
    ) {
        data = param1;
    }

    @Override
    public final void onTick() {
        SequenceNotice seqNoticeCmd =
            (SequenceNotice)NetworkManager
            .getInstance()
            .createRequest(19004);
        seqNoticeCmd.sequence = data.alert.id;
        activity.showLoadingOverlay();

        // code picks the list sent after 19004 and 11027: 0 sends 19008, 1 sends 15011 and 2
        // sends 25002. Any other value sends nothing.
        if (data.code == 0) {
            NetworkManager.getInstance().sendByIdsFlagged(false,
                this,
                new int[]{19004, 11027, 19008}
                );
        } else if (data.code == 1) {
            NetworkManager.getInstance().sendByIdsFlagged(false,
                this,
                new int[]{19004, 11027, 15011}
                );
        } else if (data.code == 2) {
            NetworkManager.getInstance().sendByIdsFlagged(false,
                this,
                new int[]{19004, 11027, 25002}
                );
        }
    }

    @Override
    public final void onResult(ProtocolRequest protoReq) {
        switch (protoReq.protocolId) {
            // Only the list answers are handled, so 19004 and 11027 are judged through the held
            // 19004 request.
            case 15011:
            case 19008:
            case 25002:
                GameActivity activity_ref = null;

                // A failed list answer shows no popup; it only hides the overlay.
                if (protoReq.stateCode == 1) {
                    SequenceNotice seqNoticeCmd =
                        (SequenceNotice)NetworkManager
                        .getInstance()
                        .createRequest(19004);

                    if (seqNoticeCmd.stateCode == 1) {
                        // The refresh re-reads TaskManager's lists before IntelPanel opens.
                        TaskManager.getInstance().refresh();
                        (new IntelPanel()).showNow();

                        activity_ref = activity;
                        PopupManager.show(new TextPopup(activity_ref, StringIds.battleStarted));
                    } else {
                        activity_ref = activity;
                        PopupManager.show(new TextPopup(activity_ref,
                            seqNoticeCmd.message));
                   }
                }

                activity.hideLoadingOverlay();
                break;

            default:
                break;
        }
    }

    @Override
    public final void onFailure() {
        // A failure repeats onTick(), showing the overlay again and resending all three requests.
        onTick();
    }
}
