package com.belleria.war2victory.game.ui.paging;

import android.view.View;

import com.belleria.war2victory.game.protocol.message.TroopUpdateMessage;
import com.belleria.war2victory.game.task.action.ReturnToCityAction;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.protocol.CardInfo;

/**
 * Action of button6, visible only for kind 3 cards. It sends no request and starts a
 * ReturnToCityAction instead.
 */
final class ShowCardDetailClickListener implements View.OnClickListener {

    final CardListAdapter adapter;
    final CardInfo card;

    ShowCardDetailClickListener(final CardListAdapter paramCardListAdapter,
            final CardInfo paramCardInfo) {
        this.adapter = paramCardListAdapter;
        this.card = paramCardInfo;
    }

    @Override
    public final void onClick(final View view) {
        final CommanderPanel commanderPanel = CommanderPanel.getInstance();
        final CardInfo cardInfo = this.card;
        final TroopUpdateMessage message = new TroopUpdateMessage();
        // The message carries only the card's targetId.
        message.targetId = cardInfo.targetId;
        // The top popup is closed before the action runs.
        PopupView.closeTop();
        new ReturnToCityAction(message).execute();
    }
}
