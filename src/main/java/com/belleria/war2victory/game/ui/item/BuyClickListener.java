/*
 * Confirms a purchase offered by a ResponseHandler. It computes the total price of the pending
 * offer, checks it against the gold total held by the 1005 request object, and then either sends
 * request 7001 with the chosen slot and count or shows a prompt popup. BuyResponseCallback handles
 * the reply to 7001.
 */
package com.belleria.war2victory.game.ui.item;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol2.CityActionHandler;
import com.belleria.war2victory.net.protocol.social.MoveRequest;
import com.belleria.war2victory.game.state.ListItem;
import com.belleria.war2victory.game.ui.dialog2.PromptDialog;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

final class BuyClickListener implements View.OnClickListener {

    final ResponseHandler handler;

    BuyClickListener(final ResponseHandler responseHandler) {
        this.handler = responseHandler;
    }

    @Override
    public final void onClick(final View view) {
        final ResponseHandler handler = this.handler;
        // The price is unit wealth times count: for example, 50 per unit with a count of 3 gives
        // 150.
        final int price = handler.info.wealth * handler.info.count;
        final int count = handler.info.count;
        final int itemId = handler.info.slot;
        final MoveRequest protocol = (MoveRequest) NetworkManager.getInstance().createRequest(7001);

        final CityActionHandler cityHandler = (CityActionHandler) NetworkManager.getInstance().createRequest(1005);
        // The total must be positive and must cover the price, so a total of 150 against a price
        // of 150 lets the purchase go ahead.
        if (cityHandler.total > 0 && cityHandler.total >= price) {
            // The 7001 request object is filled in place before sending, because the send names
            // only its id.
            protocol.copyFrom(new ListItem(itemId, count, ""));
            // Both failure branches of BuyResponseCallback hide this overlay.
            GameActivity.instance.showLoadingOverlay();
            NetworkManager.getInstance().sendByIdsFlagged(false, new BuyResponseCallback(handler, count), new int[]{7001});
        } else {
            PopupManager.show(new PromptDialog(GameActivity.instance));
        }

    }
}
