package com.belleria.war2victory.game.logic.city.action;

import com.belleria.war2victory.game.network.task.BaseTask;
import com.belleria.war2victory.game.ui.countdown.HelpFailedDialog;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet.LongValueRequest;

/**
 * Asks the alliance for help for one entry of the city detail view (5048 with the entry's id), as
 * the tech queue asks for help with its task: state 2 means the request did not go through.
 */
public final class HelpTask extends BaseTask {

    private final long homeIndex;

    public HelpTask(long homeIndex) {
        this.homeIndex = homeIndex;
    }

    @Override
    public final void onTick() {
        ((LongValueRequest) this.network.createRequest(5048)).setValue(homeIndex);
        this.network.sendByIdsFlagged(false, this, new int[] { 5048 });
    }

    @Override
    public final void onResult(ProtocolRequest response) {
        this.activity.hideLoadingOverlay();
        if (response.stateCode == 2) {
            PopupManager.show(new HelpFailedDialog(this.activity));
        }
    }
}
