/*
 * A lazily created singleton callback that acts only on protocol 2026 results. It syncs the info
 * panel's server time, clears the build queue, resets the city and map layers, and then hides the
 * loading overlay. Results with any other protocol id are ignored.
 */
package com.belleria.war2victory.activity;

import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.game.ui.building.BuildQueueManager;
import com.belleria.war2victory.game.ui.mainui.MainUiManager;

public final class GameEventHandler implements ProtocolCallback {

    private static GameEventHandler instance;

    public static GameEventHandler getInstance() {
        if (instance == null) {
            instance = new GameEventHandler();
        }

        return instance;
    }

    @Override
    public final void onResult(ProtocolRequest request) {
        switch (request.protocolId) {
            case 2026: {
                try {
                    MainUiManager.getInstance().infoPanel.syncServerTime();
    
                    BuildQueueManager.getInstance().clearQueue();
                    GameActivity.instance.gameState.getCityLayer().reset();
                    GameActivity.instance.gameState.getMapLayer().reset();
    
                    GameActivity.instance.hideLoadingOverlay();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
