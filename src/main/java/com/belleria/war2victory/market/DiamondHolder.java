/*
 * View holder for one diamond market row, caching the row's views so DiamondListAdapter can reuse
 * a recycled row through its tag without looking them up again.
 */
package com.belleria.war2victory.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.framework.view.NoScrollGridView;

final class DiamondHolder {
    TextView infoText;

    ImageView icon;

    final DiamondListAdapter owner;

    TextView titleText;

    TextView timeText;

    View buyButton;

    TextView priceText;

    NoScrollGridView gridView;

    DiamondHolder(DiamondListAdapter adapter) {
        owner = adapter;
    }
}
