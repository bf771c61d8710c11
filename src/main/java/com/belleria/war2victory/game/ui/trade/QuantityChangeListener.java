/*
 * Keeps BatchBuyView's quantity and its count and total-cost views in step with the seek bar, e.g.
 * value 4 at price 25 shows 4 and 100.
 */
package com.belleria.war2victory.game.ui.trade;

import com.belleria.war2victory.game.ui.widget.GameSeekBarValueListener;

final class QuantityChangeListener implements GameSeekBarValueListener {

    /**
     * batchBuyView .
     */
    final BatchBuyView owner;

    /**
     * 数量变化的监听器.
     *
     * @param batchBuyView .
     */
    QuantityChangeListener(final BatchBuyView batchBuyView) {
        owner = batchBuyView;
    }

    @Override
    public final void onValueChanged(final long value) {
        // Narrowed to int; ConfirmBuyClickListener sends this value as the amount.
        owner.quantity = (int) value;
        owner.quantityView.setText(owner.quantity + "");
        owner.totalCostView.setText(owner.goods.getPrice() * owner.quantity + "");
    }
}
