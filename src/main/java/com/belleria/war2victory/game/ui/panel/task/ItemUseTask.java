/*
 * Sends protocol 15002 with an index and an amount. When the reply comes, it shows a TileInfoView
 * for the source popup and hides the loading overlay.
 */
package com.belleria.war2victory.game.ui.panel.task;

import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.model.UnitCommandProtocol;
import com.belleria.war2victory.game.network.task.BaseTask;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.tileinfo.TileInfoView;

public final class ItemUseTask extends BaseTask {

    public int index;

    public int amount;
    public PopupView source;

    public ItemUseTask(final int index, final int amount,
            final PopupView source) {
        super();
        this.index = index;
        this.amount = amount;
        this.source = source;
    }

    @Override
    public final void onTick() {
        ((UnitCommandProtocol) NetworkManager.getInstance().createRequest(15002)).setPosition(index, amount);
        // Sent with the flag false, unlike BatchTask, which passes true.
        network.sendByIdsFlagged(false, this, new int[]{15002});
    }

    @Override
    public final void onResult(final ProtocolRequest protocolRequest) {
        switch (protocolRequest.protocolId) {
            case 15002:
                // Opens the tile view as soon as the 15002 reply arrives, without reading its
                // state code.
                new TileInfoView(this.activity, source).showNow();
                this.activity.hideLoadingOverlay();
                break;
            default:
                break;
        }
    }
}
