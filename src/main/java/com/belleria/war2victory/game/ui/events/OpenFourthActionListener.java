/*
 * MainPanel click handler that immediately shows a new IntelGridPage with its flag true;
 * OpenSecondOrderListener passes false.
 */
package com.belleria.war2victory.game.ui.events;

import android.view.View;

final class OpenFourthActionListener implements View.OnClickListener {
    final MainPanel owner;

    OpenFourthActionListener(MainPanel mainPanel) {
        owner = mainPanel;
    }

    @Override
    public final void onClick(View view) {
        new IntelGridPage(owner.context, owner.getOwner(), true).showNow();
    }
}
