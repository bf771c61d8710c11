/*
 * MainPanel click handler that builds a new IntelTabPage on the panel's context and popup owner
 * and shows it immediately.
 */
package com.belleria.war2victory.game.ui.events;

import android.view.View;

final class OpenSecondActionListener implements View.OnClickListener {
    final MainPanel owner;

    OpenSecondActionListener(MainPanel mainPanel) {
        owner = mainPanel;
    }

    @Override
    public final void onClick(View view) {
        new IntelTabPage(owner.context, owner.getOwner()).showNow();
    }
}
