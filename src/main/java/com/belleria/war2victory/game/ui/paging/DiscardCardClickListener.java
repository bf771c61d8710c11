/*
 * Handles a click on a card row's fifth button, which CardListAdapter shows for card types 1 and
 * 2. It shows the loading overlay, fills the request created for id 18009 with the card's id and
 * sends it by protocol id.
 */
package com.belleria.war2victory.game.ui.paging;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.ProfileSummary;
import com.belleria.war2victory.net.protocol.QueryResponse;

final class DiscardCardClickListener implements View.OnClickListener {

    final CardListAdapter adapter;
    final ProfileSummary card;

    DiscardCardClickListener(final CardListAdapter adapter,
            final ProfileSummary card) {
        this.adapter = adapter;
        this.card = card;
    }

    @Override
    public final void onClick(final View view) {
        // The panel is fetched at click time and handed to the reply handler.
        final CommanderPanel commanderPanel = CommanderPanel.getInstance();
        final ProfileSummary cardInfo = this.card;
        final PopupView popupView = this.adapter.dialog;
        GameActivity.instance.showLoadingOverlay();
        // The cast ties id 18009 to QueryResponse; if createRequest returned another type for this
        // id, the cast would throw ClassCastException.
        QueryResponse request = (QueryResponse) NetworkManager.getInstance().createRequest(18009);
        request.setValue(cardInfo.id);
        // TroopMoveResultHandler receives the whole ProfileSummary, not just its id, together with the
        // popup.
        NetworkManager.getInstance()
                .sendByIdsFlagged(false, new TroopMoveResultHandler(commanderPanel, cardInfo, popupView),
                        new int[] {request.protocolId});
    }
}
