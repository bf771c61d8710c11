/*
 * Runs a chain of protocol requests, advancing on each reply. onTick fills request 3003 with the
 * span's times, shows the loading overlay and sends it. The 3003 reply triggers 3005 and 3006, and
 * the 3006 reply triggers 1005 and 2026 and refreshes city states. The 2026 reply opens the
 * training queue panel for the current city, shows the entry tip and hides the overlay.
 */
package com.belleria.war2victory.game.siege.flow;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.battle.CityMenu;
import com.belleria.war2victory.game.network.task.BaseTask;
import com.belleria.war2victory.game.siege.data.Span;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.panel.TrainingQueuePanel;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.message.army.BattleRequest;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;

public final class SiegeEnterTask extends BaseTask {

    private Span data;

    public SiegeEnterTask(Span merchantData) {
        data = merchantData;
    }

    @Override
    public final void onTick() {
        BattleRequest request = (BattleRequest) NetworkManager.getInstance().createRequest(3003);
        request.startTime = data.startTime;
        request.endTime = data.endTime;

        // The overlay shown here is hidden only in the 2026 branch, at the end of the chain.
        activity.showLoadingOverlay();

        network.sendByIdsFlagged(false, this, new int[]{3003});
    }

    @Override
    public final void onResult(ProtocolRequest result) {
        switch (result.protocolId) {
            case 3003:
                // The 3005 reply matches no case; only the 3006 reply moves the chain on.
                network.sendByIdsFlagged(false, this, new int[]{3005, 3006});
                break;
            case 3006:
                network.sendByIdsFlagged(false, this, new int[]{1005, 2026});

                // City states are refreshed as soon as 3006 answers, before the 1005 and 2026
                // replies arrive.
                activity.getGameState().getCityLayer().refreshCityStates();
                break;
            case 2026:
                new TrainingQueuePanel(activity, CityMenu.currentCity).showNow();

                GameActivity activity = this.activity;
                PopupManager.show(new TextPopup(activity, StringIds.siegeEnterTip));

                this.activity.hideLoadingOverlay();
                break;
            default:
                break;
        }
    }
}
