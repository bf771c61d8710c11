/*
 * OrderPanel list-button handler that shows a new IntelListPage with its flag false;
 * OpenThirdActionListener opens the same page with true.
 */
package com.belleria.war2victory.game.ui.events;

import android.view.View;

final class OpenFirstOrderListener implements View.OnClickListener {
    final OrderPanel owner;

    OpenFirstOrderListener(OrderPanel orderPanel) {
        owner = orderPanel;
    }

    @Override
    public final void onClick(View view) {
        new IntelListPage(owner.context, owner.getOwner(),
                false).showNow();
    }
}
