/*
 * Follows the GoodsDetailView slider: it caps the value at max, shows the value and its total
 * cost, and stores it in count for BuyClickListener.
 */
package com.belleria.war2victory.game.ui.trade;

import android.widget.TextView;

import com.belleria.war2victory.game.ui.widget.GameSeekBarValueListener;
import com.belleria.war2victory.util.UiUtils;

final class QuantityListener implements GameSeekBarValueListener {

    final GoodsDetailView detail;
    final TextView unitView;
    final TextView totalView;

    QuantityListener(final GoodsDetailView detail, final TextView unitView,
                     final TextView totalView) {
        this.detail = detail;
        this.unitView = unitView;
        this.totalView = totalView;
    }

    @Override
    public final void onValueChanged(long quantity) {
        // Values above max are capped, e.g. with max 3 a value of 5 shows 3 and a total of 3 times
        // iconId.
        if (quantity >= detail.max) {
            quantity = detail.max;
        }

        unitView.setText(UiUtils.formatNumber(quantity));
        totalView.setText(UiUtils.formatNumber(detail.goods.iconId * quantity));
        detail.count = quantity;
    }
}
