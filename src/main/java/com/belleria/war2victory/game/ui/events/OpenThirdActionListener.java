/*
 * MainPanel click handler that immediately shows a new IntelListPage with its flag true;
 * OpenFirstOrderListener passes false.
 */
package com.belleria.war2victory.game.ui.events;

import android.view.View;

final class OpenThirdActionListener implements View.OnClickListener {
    final MainPanel owner;

    OpenThirdActionListener(MainPanel mainPanel) {
        owner = mainPanel;
    }

    @Override
    public final void onClick(View view) {
        new IntelListPage(owner.context, owner.getOwner(), true).showNow();
    }
}
