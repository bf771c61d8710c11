/*
 * Reload button for PageListPanel; it calls CommanderPanel.loadDefault with the page's owning
 * popup.
 */
package com.belleria.war2victory.game.ui.paging;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {

    final PageListPanel owner;

    ReloadClickListener(final PageListPanel parent) {
        owner = parent;
    }

    @Override
    public final void onClick(final View view) {
        CommanderPanel.getInstance().loadDefault(owner.getOwner());
    }
}
