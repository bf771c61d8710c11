/*
 * Handles a click on a card row's second button, which CardListAdapter shows together with the
 * first button for type 0 cards whose level is not 0. It shows the loading overlay, fills the
 * request created for id 18003 with the card's id and sends it by protocol id. A DismissHandler
 * holding the commander panel and the adapter's popup takes the reply.
 */
package com.belleria.war2victory.game.ui.paging;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.ProfileSummary;
import com.belleria.war2victory.net.protocol.TimeRequest;

final class AcceptCardClickListener implements View.OnClickListener {

    final CardListAdapter adapter;
    final ProfileSummary card;

    AcceptCardClickListener(final CardListAdapter adapter,
            final ProfileSummary card) {
        this.adapter = adapter;
        this.card = card;
    }

    @Override
    public final void onClick(final View view) {
        final CommanderPanel panel = CommanderPanel.getInstance();
        final ProfileSummary cardInfo = this.card;
        final PopupView popupView = this.adapter.dialog;
        GameActivity.instance.showLoadingOverlay();
        // The value is set before sending because the send call below receives only the protocol
        // id, not this object.
        TimeRequest request = (TimeRequest) NetworkManager.getInstance().createRequest(18003);
        request.setValue(cardInfo.id);
        NetworkManager.getInstance()
                .sendByIdsFlagged(false, new DismissHandler(panel, popupView),
                        new int[] {request.protocolId});
    }
}
