package com.belleria.war2victory.game.logic.city.resource;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.panel2.MainPanel;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;

/**
 * Opens the city's resource panel: sends the requests its tabs read, as the city menu's resource
 * action does, and shows the panel when the 2027 resource summary arrives.
 */
public final class ResourceDetailAction implements ProtocolCallback {

    public final void execute() {
        GameActivity.instance.showLoadingOverlay();
        NetworkManager.getInstance().sendByIds(this, new int[] {
            2027, 15006, 19005, 23002
        });
    }

    @Override
    public final void onResult(ProtocolRequest request) {
        switch (request.protocolId) {
        case 2027:
            GameActivity.instance.hideLoadingOverlay();
            new MainPanel(GameActivity.instance).showNow();
            break;
        }
    }
}
