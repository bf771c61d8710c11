/*
 * Handles a click on a card row's sixth button, which CardListAdapter shows only for type 3 cards.
 * It builds a TroopUpdateMessage whose new AlertRecord takes the card's updateTime as its id,
 * closes the top popup, and then runs a ReturnToCityAction on that message.
 */
package com.belleria.war2victory.game.ui.paging;

import android.view.View;

import com.belleria.war2victory.game.protocol.message.TroopUpdateMessage;
import com.belleria.war2victory.game.task.action.ReturnToCityAction;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.protocol.ProfileSummary;
import com.belleria.war2victory.protocol.report.AlertRecord;

final class ShowCardDetailClickListener implements View.OnClickListener {

    final CardListAdapter adapter;
    final ProfileSummary card;

    ShowCardDetailClickListener(final CardListAdapter adapter,
            final ProfileSummary card) {
        this.adapter = adapter;
        this.card = card;
    }

    @Override
    public final void onClick(final View view) {
        final CommanderPanel commanderPanel = CommanderPanel.getInstance();
        final ProfileSummary cardInfo = this.card;
        final TroopUpdateMessage message = new TroopUpdateMessage();
        // The message carries only the card's target troop id, read by ReturnToCityAction from alert.
        message.alert = new AlertRecord();
        message.alert.id = cardInfo.updateTime;
        PopupView.closeTop();
        new ReturnToCityAction(message).onFailure();
    }
}
