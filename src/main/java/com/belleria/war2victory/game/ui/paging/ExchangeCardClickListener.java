/*
 * Handles a click on a card row's fourth button, which CardListAdapter shows for card types 1 and
 * 2. It shows the loading overlay, fills the request created for id 18006 with the card's id and
 * sends it by protocol id. The reply is handled by a ProfileDialog holding the panel and the
 * adapter's popup.
 */
package com.belleria.war2victory.game.ui.paging;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.ProfileSummary;
import com.belleria.war2victory.net.protocol.DetailResponse;

final class ExchangeCardClickListener implements View.OnClickListener {

    final CardListAdapter adapter;
    final ProfileSummary card;

    ExchangeCardClickListener(final CardListAdapter adapter,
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
        // The cast ties id 18006 to DetailResponse; a different type returned for this id would
        // throw ClassCastException here.
        DetailResponse request = (DetailResponse) NetworkManager.getInstance().createRequest(18006);
        request.setValue(cardInfo.id);
        // Unlike the other card handlers, ProfileDialog also receives the card id itself.
        NetworkManager.getInstance()
                .sendByIdsFlagged(false, new ProfileDialog(commanderPanel, popupView, cardInfo.id),
                        new int[] {request.protocolId});
    }
}
