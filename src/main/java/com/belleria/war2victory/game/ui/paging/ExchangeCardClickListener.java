package com.belleria.war2victory.game.ui.paging;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.CardInfo;
import com.belleria.war2victory.net.protocol.DetailResponse;

/**
 * Action of button4, visible for kind 1 and 2 cards. It sends the card id in the 18006 request.
 */
final class ExchangeCardClickListener implements View.OnClickListener {

    final CardListAdapter adapter;
    final CardInfo card;

    ExchangeCardClickListener(final CardListAdapter paramCardListAdapter,
            final CardInfo paramCardInfo) {
        this.adapter = paramCardListAdapter;
        this.card = paramCardInfo;
    }

    @Override
    public final void onClick(final View view) {
        final CommanderPanel commanderPanel = CommanderPanel.getInstance();
        final CardInfo cardInfo = this.card;
        final PopupView popupView = this.adapter.dialog;
        GameActivity.instance.showLoadingOverlay();
        DetailResponse request = (DetailResponse) NetworkManager.getInstance().createRequest(18006);
        request.setValue(cardInfo.id);
        // Unlike the other card handlers, PageRequestListener also receives the card id itself.
        NetworkManager.getInstance()
                .sendByIdsFlagged(false, new PageRequestListener(commanderPanel, popupView, cardInfo.id),
                        new int[] {request.protocolId});
    }
}
