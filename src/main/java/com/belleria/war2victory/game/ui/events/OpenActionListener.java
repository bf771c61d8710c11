/*
 * MainPanel click handler that immediately shows a new IntelligenceListPanel built from the
 * panel's context and popup owner.
 */
package com.belleria.war2victory.game.ui.events;

import android.view.View;

final class OpenActionListener implements View.OnClickListener {
    final MainPanel owner;

    OpenActionListener(MainPanel mainPanel) {
        owner = mainPanel;
    }

    @Override
    public final void onClick(View view) {
        new IntelligenceListPanel(owner.context, owner.getOwner()).showNow();
    }
}
