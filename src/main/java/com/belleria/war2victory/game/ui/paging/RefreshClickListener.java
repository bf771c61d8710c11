/*
 * Refresh button for ListPanel that calls CommanderPanel.loadDefault with the panel's owning
 * popup.
 */
package com.belleria.war2victory.game.ui.paging;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {

    final ListPanel owner;

    RefreshClickListener(final ListPanel parent) {
        owner = parent;
    }

    @Override
    public final void onClick(final View view) {
        CommanderPanel.getInstance().loadDefault(owner.getOwner());
    }
}
