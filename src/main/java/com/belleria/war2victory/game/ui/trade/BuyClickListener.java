/*
 * Turns a click on the single-item buy button into an order: it builds a CityInfoMessage from the
 * shown entry and the chosen count, stores it on GoodsDetailView and passes it to handler 12
 * through submitTo.
 */
package com.belleria.war2victory.game.ui.trade;

import android.view.View;

import com.belleria.war2victory.game.protocol.message.CityInfoMessage;
import com.belleria.war2victory.game.protocol.message.MessageFactory;
import com.belleria.war2victory.game.state.ListItem;

final class BuyClickListener implements View.OnClickListener {

    final GoodsDetailView detail;

    BuyClickListener(final GoodsDetailView detail) {
        this.detail = detail;
    }

    @Override
    public final void onClick(final View view) {
        ListItem item = new ListItem(detail.goods.vip, (int) detail.count, "");
        detail.order = new CityInfoMessage();
        detail.order.item = item;
        // ActionResultDialog calls onResume on order.view for result code 1, which redraws this
        // window.
        detail.order.view = detail;
        detail.order.member = detail.goods;
        detail.submitTo(
                MessageFactory.getInstance().getHandler(12));
    }
}
