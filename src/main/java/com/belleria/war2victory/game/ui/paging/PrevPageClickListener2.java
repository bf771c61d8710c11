/*
 * Asks CommanderPanel to load the page before the captured one into the dialog's parent popup.
 */
package com.belleria.war2victory.game.ui.paging;

import android.view.View;

final class PrevPageClickListener2 implements View.OnClickListener {

    final ReinforceDialog owner;

    final int index;

    PrevPageClickListener2(final ReinforceDialog dialog, final int index) {
        this.owner = dialog;
        this.index = index;
    }

    @Override
    public final void onClick(final View view) {
        final CommanderPanel commanderPanel = CommanderPanel.getInstance();
        final int index = this.index - 1;
        // Clamped at 0: an index of 0 gives -1, so page 0 is loaded.
        commanderPanel.loadEntry(index < 0 ? 0 : index, this.owner.getParentPopup());
    }
}
