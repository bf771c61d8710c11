/*
 * Runs the formation request 20003 for an alert. onTick shows the loading overlay, fills the held
 * 20003 request by mode and sends it, then starts a second stage. From a list, an ExecuteHandler
 * sends with the 20008 offset and reports back through onSuccess, onError or onFailure. Otherwise
 * it sends 20006 and 20002, and onResult handles the 20002 answer. Both paths end in
 * handleResponse or a message popup.
 */
package com.belleria.war2victory.game.task.action;

import com.belleria.war2victory.game.network.task.BaseTask;
import com.belleria.war2victory.game.task.TaskManager;
import com.belleria.war2victory.game.protocol.message.TroopUpdateMessage;
import com.belleria.war2victory.game.ui.capalert.ExecuteHandler;
import com.belleria.war2victory.game.ui.capalert.ResultCallback;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.report.AlarmListProtocol;
import com.belleria.war2victory.protocol.report.AlertPageRecord;
import com.belleria.war2victory.protocol.report.ReportIdsProtocol;
import com.belleria.war2victory.StringIds;

import java.util.List;

/**
 * Sends the formation request 20003 for an alert, either for a list of targets
 * or for a single record, and updates the owning panel afterwards.
 */
public final class ConfirmAction extends BaseTask
    implements ResultCallback
{
    /**
     * 0 sends a list of targets and 1 a single alert id. Which one is set depends on the
     * constructor used.
     */
    private int mode = 1;
    /**
     * Supplies the alert id for mode 1 and the panel to update afterwards.
     */
    private final TroopUpdateMessage data;
    /**
     * Set only by the list constructor, and passed to setIds with its size.
     */
    private List targets;
    /**
     * The list constructor leaves this false, so that path takes the 20006 and 20002 stage and
     * refreshes TaskManager.
     */
    private boolean fromList;

    public ConfirmAction(
        final TroopUpdateMessage param1,
        final List param2
    ) {
        data    = param1;
        targets = param2;

        mode = 0;
    }

    public ConfirmAction(
        final TroopUpdateMessage param1,
        boolean param2
    ) {
        data = param1;

        mode = 1;
        fromList = param2;
    }

    /**
     * Checks the state stored on the held 20003 request, not the answer that triggered the call.
     */
    private void handleResponse() {
        ReportIdsProtocol res =
            (ReportIdsProtocol)NetworkManager
            .getInstance()
            .createRequest(20003);

        if (res.stateCode == 1) {
            PopupView panel = data.popup;

            if (!fromList) {
                TaskManager.getInstance().refresh();
            }

            // A single alert goes back from the panel, while a list of targets resumes it.
            if (mode == 1) {
                panel.goBack();
            } else {
                panel.onResume();
            }
        } else {
            PopupManager.show(new TextPopup(
                activity,
                res.message));
        }
    }

    @Override
    public final void onTick() {
        activity.showLoadingOverlay();

        ReportIdsProtocol teamCmd =
            (ReportIdsProtocol)NetworkManager
            .getInstance()
            .createRequest(20003);

        if (mode == 0) {
            teamCmd.setIds(targets.size(), targets);
            NetworkManager.getInstance().sendByIdsFlagged(false,
                this,
                new int[]{20003}
                );
        } else if (mode == 1) {
            teamCmd.singleId = data.alert.id;
            NetworkManager.getInstance().sendByIdsFlagged(false,
                this,
                new int[]{20003}
                );
        } else {
            activity.hideLoadingOverlay();
            PopupManager.show(new TextPopup(
                activity,
                StringIds.invalidMode));
        }

        // The second stage runs whatever the mode branch did.
        if (fromList) {
            ExecuteHandler handler = new ExecuteHandler(activity, this);
            AlertPageRecord infoCmd =
                (AlertPageRecord)NetworkManager
                .getInstance()
                .createRequest(20008);
            handler.sendRequest((byte)2, infoCmd.getOffset());
        } else {
            AlarmListProtocol atkCmd =
                (AlarmListProtocol)NetworkManager
                .getInstance().
                createRequest(20002);
            // The held 20002 request is sent with its current flag as the filter.
            atkCmd.setFilter(atkCmd.flag);

            NetworkManager.getInstance()
            .sendByIdsFlagged(false,
                this,
                new int[]{
                    20006,
                    20002}
            );
        }
    }

    @Override
    public final void onResult(ProtocolRequest protoReq) {
        switch (protoReq.protocolId) {
            // Only the 20002 answer is handled, so the 20003 and 20006 answers fall to the default
            // case.
            case 20002:
                if (protoReq.stateCode == 1) {
                    handleResponse();
                } else {
                    PopupManager.show(new TextPopup(
                        activity,
                        protoReq.message));
                }

                activity.hideLoadingOverlay();
                break;

            default:
                break;
        }
    }

    @Override
    public final void onError(final String param1) {
        activity.hideLoadingOverlay();

        ReportIdsProtocol res =
            (ReportIdsProtocol)NetworkManager
            .getInstance()
            .createRequest(20003);

        // The text comes from the held 20003 request's message.
        PopupManager.show(new TextPopup(
            activity,
            res.message));
    }

    @Override
    public final void onFailure() {
        // A failure repeats onTick(), resending 20003 and the second stage.
        onTick();
    }

    @Override
    public final void onSuccess() {
        // handleResponse runs before the overlay is hidden.
        handleResponse();
        activity.hideLoadingOverlay();
    }
}
