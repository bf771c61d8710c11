/*
 * Submits a list of entries with 19006, then requests 19005 and 2027 together. When the 19005
 * reply arrives, it opens the main panel on tab 2, hides the loading overlay and pops a
 * confirmation text. The 2027 reply has no handler here and falls to default.
 */
package com.belleria.war2victory.game.logic.list.task;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.network.task.BaseTask;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.panel2.MainPanel;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.e.a.battle.ListRequest;

import java.util.List;

public final class ListSubmitTask extends BaseTask {
    /**
     * Raw list handed unchanged to the 19006 request; its element type is not checked here.
     */
    private List items;

    public ListSubmitTask(List items) {
        this.items = items;
    }

    @Override
    public final void onTick() {
        ((ListRequest) NetworkManager.getInstance().createRequest(19006)).setEntries(items);
        NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{19006});
    }

    @Override
    public final void onResult(ProtocolRequest response) {
        switch (response.protocolId) {
            case 19006:
                NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{19005, 2027});
                break;
            case 19005:
                MainPanel mainPanel = new MainPanel(activity);
                // The tab is switched before showNow, so the panel opens on tab 2.
                mainPanel.switchTab(2);
                mainPanel.showNow();
                activity.hideLoadingOverlay();
                GameActivity current = activity;
                PopupManager.show(new TextPopup(activity, StringIds.listSubmitted));
                break;
            default:
                break;
        }
    }

    @Override
    public final void onFailure() {
        activity.showLoadingOverlay();
        onTick();
    }
}
