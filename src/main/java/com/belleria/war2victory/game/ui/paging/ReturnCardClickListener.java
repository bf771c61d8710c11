/*
 * Handles a click on a card row's first button, which CardListAdapter shows with the second button
 * for type 0 cards whose level is not 0. It shows the loading overlay, fills the request created
 * for id 18004 with the card's id and sends it by protocol id. A CancelHandler holding the panel
 * and the adapter's popup takes the reply.
 */
package com.belleria.war2victory.game.ui.paging;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.ProfileSummary;
import com.belleria.war2victory.net.protocol.CoinRequest;

final class ReturnCardClickListener implements View.OnClickListener {

    final CardListAdapter adapter;
    final ProfileSummary card;

    ReturnCardClickListener(final CardListAdapter adapter,
            final ProfileSummary card) {
        this.adapter = adapter;
        this.card = card;
    }

    @Override
    public final void onClick(final View view) {
        final CommanderPanel commanderPanel = CommanderPanel.getInstance();
        final ProfileSummary cardInfo = this.card;
        final PopupView popupView = this.adapter.dialog;
        GameActivity.instance.showLoadingOverlay();
        // The cast ties id 18004 to CoinRequest; another type returned here would throw
        // ClassCastException.
        CoinRequest request = (CoinRequest) NetworkManager.getInstance().createRequest(18004);
        request.setValue(cardInfo.id);
        NetworkManager.getInstance()
                .sendByIdsFlagged(false, new CancelHandler(commanderPanel, popupView),
                        new int[] {request.protocolId});
    }
}
