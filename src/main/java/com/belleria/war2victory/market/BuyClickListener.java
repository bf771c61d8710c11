/*
 * Click handler for one diamond row's buy button; it starts a payment through PayManager with the
 * entry's scale cast to int and the entry's index.
 */
package com.belleria.war2victory.market;

import android.view.View;

import com.belleria.war2victory.platform.PayManager;
import com.belleria.war2victory.protocol.ResourceEntry;

final class BuyClickListener implements View.OnClickListener {
    final ResourceEntry item;

    final DiamondListAdapter owner;

    BuyClickListener(DiamondListAdapter adapter, ResourceEntry entry) {
        owner = adapter;
        item = entry;
    }

    @Override
    public final void onClick(View view) {
        PayManager.getInstance().pay((int) item.scale, item.index);
    }
}
