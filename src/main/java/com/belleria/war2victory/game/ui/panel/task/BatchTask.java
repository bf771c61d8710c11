/*
 * Sends a batch selection, an operation code plus a list of ids, to the server as protocol 15010.
 * When that reply arrives it requests 15006. When 15006 arrives it resets MultiSelectPanel's
 * timer, refreshes the calling panel and shows a popup built from the 15010 reply. onTick starts
 * the chain and onResult moves it one step per protocol id, so 15006 is sent only after 15010 has
 * answered.
 */
package com.belleria.war2victory.game.ui.panel.task;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.model.SelectionResponse;
import com.belleria.war2victory.game.network.task.BaseTask;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.panel2.MultiSelectPanel;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

import java.util.ArrayList;

public final class BatchTask extends BaseTask {

    /**
     * Ids passed unchanged into the 15010 request as the second argument of setSelection.
     */
    ArrayList ids;

    /**
     * Holds the operationType constructor argument; it is the first value given to setSelection.
     */
    byte amount;
    MultiSelectPanel callback;

    public BatchTask(final byte operationType, final ArrayList idList,
            final MultiSelectPanel callback) {
        this.ids = idList;
        this.amount = operationType;
        this.callback = callback;
    }

    @Override
    public final void onTick() {
        ((SelectionResponse) NetworkManager.getInstance().createRequest(15010)).setSelection(amount, ids);
        network.sendByIdsFlagged(true, this, new int[]{15010});
    }

    @Override
    public final void onResult(final ProtocolRequest protocolRequest) {
        switch (protocolRequest.protocolId) {
            case 15010:
                network.sendByIdsFlagged(true, this, new int[]{15006});
                break;
            case 15006:
                // Cleared before the refresh so the panel's elapsed time starts again from zero
                // after the batch.
                MultiSelectPanel.elapsedMillis = 0;
                callback.refresh();
                // The reply fields are read from the object createRequest returns for 15010, the
                // same one onTick filled before sending.
                final SelectionResponse quickBallSetProtocol =
                        (SelectionResponse) NetworkManager.getInstance().createRequest(15010);
                // A state code other than 1 shows the server message. On code 1, result 0 shows a
                // fixed text, result 1 shows the reply's message, and other results show nothing.
                if (quickBallSetProtocol.stateCode != 1) {
                    PopupManager.show(new TextPopup(activity,
                            quickBallSetProtocol.message));
                } else if (quickBallSetProtocol.result == 0) {
                    PopupManager.show(new TextPopup(activity, StringIds.batchDoneMessage));
                } else if (quickBallSetProtocol.result == 1) {
                    PopupManager.show(new TextPopup(activity,
                            quickBallSetProtocol.message));
                }
                // Runs for every 15006 reply, whichever popup was shown, so the loading overlay
                // closes on each outcome.
                GameActivity.instance.hideLoadingOverlay();
                break;
            default:
                break;
        }
    }
}
