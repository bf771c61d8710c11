package com.belleria.war2victory.game.task.action;

import com.belleria.war2victory.net.city.CityInfoProtocol;
import com.belleria.war2victory.game.network.task.BaseTask;
import com.belleria.war2victory.game.protocol.message.TroopUpdateMessage;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;

/**
 * Sends a scout troop back with request 21001.
 */
public final class ReturnToCityAction extends BaseTask {
    private final TroopUpdateMessage data;

    public ReturnToCityAction(
        final TroopUpdateMessage param1
    ) {
        data = param1;
    }

    @Override
    public final void onTick() {
        CityInfoProtocol scoutCmd = (CityInfoProtocol)NetworkManager
            .getInstance()
            .createRequest(21001);
        // The troop id goes into the cityId of the 21001 request that NetworkManager holds.
        scoutCmd.cityId = data.alert.id;

        activity.showLoadingOverlay();

        NetworkManager.getInstance().sendByIdsFlagged(false,
            this,
            new int[]{21001}
        );
    }

    @Override
    public final void onResult(ProtocolRequest protoReq) {
        switch (protoReq.protocolId) {
            case 21001:
                // The overlay is hidden before either outcome is shown.
                activity.hideLoadingOverlay();

                if(protoReq.stateCode == 1) {
                    // The troop is marked returning locally only once the server accepts.
                    activity.getGameState().getTroopTracker().markReturning(data.alert.id);
                    // The battle view sends its later requests with the march's battle id.
                    activity.getGameState().getHudLayer().setTimestamp(data.alert.id);
                    activity.pushScreen();
                } else {
                    PopupManager.show(new TextPopup(
                        activity,
                        protoReq.message));
                }
                
                break;

            default:
                break;
        }
    }

    @Override
    public final void onFailure() {
        // A failure repeats onTick(), resending 21001.
        onTick();
    }
}
