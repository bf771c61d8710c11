/*
 * Click handler for OrderPanel's grid button that shows a new IntelGridPage with its flag false;
 * OpenFourthActionListener passes true.
 */
package com.belleria.war2victory.game.ui.events;

import android.view.View;

final class OpenSecondOrderListener implements View.OnClickListener {
    final OrderPanel owner;

    OpenSecondOrderListener(OrderPanel orderPanel) {
        owner = orderPanel;
    }

    @Override
    public final void onClick(View view) {
        new IntelGridPage(owner.context, owner.getOwner(),
                false).showNow();
    }
}
