/*
 * Handles a click on a card row's third button, which CardListAdapter shows only for type 0 cards
 * whose level is 0. It shows the loading overlay, fills the request created for id 18002 with the
 * card's id and sends it by protocol id. A ReinforceHandler holding the panel and the adapter's
 * popup takes the reply.
 */
package com.belleria.war2victory.game.ui.paging;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.ProfileSummary;
import com.belleria.war2victory.net.protocol.TokenRequest;

final class UpgradeCardClickListener implements View.OnClickListener {

    final CardListAdapter adapter;
    final ProfileSummary card;

    UpgradeCardClickListener(final CardListAdapter adapter,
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
        // The cast ties id 18002 to TokenRequest; another type returned here would throw
        // ClassCastException.
        TokenRequest request = (TokenRequest) NetworkManager.getInstance().createRequest(18002);
        request.setValue(cardInfo.id);
        NetworkManager.getInstance()
                .sendByIdsFlagged(false, new ReinforceHandler(commanderPanel, popupView),
                        new int[] {request.protocolId});
    }
}
