/*
 * Sends a single 15003 unit move for a hero and count. On the reply it hides the loading overlay
 * and shows a confirmation only when stateCode is 1. Any other state code ends silently with the
 * overlay hidden.
 */
package com.belleria.war2victory.game.logic.unit.task;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.network.task.BaseTask;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.model.UnitMoveProtocol;

public final class HeroPlaceTask extends BaseTask {
    /**
     * Both values go to setTarget unchanged; count is not range-checked here.
     */
    private final int heroId;
    private final int count;

    public HeroPlaceTask(int heroId, int count) {
        this.heroId = heroId;
        this.count = count;
    }

    @Override
    public final void onTick() {
        UnitMoveProtocol protocol = (UnitMoveProtocol) network.createRequest(15003);
        protocol.setTarget(heroId, count);
        network.sendByIdsFlagged(false, this, new int[]{15003});
    }

    @Override
    public final void onResult(ProtocolRequest response) {
        switch (response.protocolId) {
            case 15003:
                UnitMoveProtocol protocol = (UnitMoveProtocol) response;
                activity.hideLoadingOverlay();
                // A stateCode of 1 shows the unit-moved text, while 0 or any other value only
                // hides the overlay.
                if (protocol.stateCode == 1) {
                    GameActivity current = activity;
                    PopupManager.show(new TextPopup(activity, StringIds.unitMoved));
                }
                break;
            default:
                break;
        }
    }
}
