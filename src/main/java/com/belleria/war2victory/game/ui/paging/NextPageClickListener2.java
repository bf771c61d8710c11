/*
 * Asks CommanderPanel to load the page after the one captured when the button was wired, into the
 * dialog's parent popup, clamped so it never passes the captured page count.
 */
package com.belleria.war2victory.game.ui.paging;

import android.view.View;

final class NextPageClickListener2 implements View.OnClickListener {

    final ReinforceDialog owner;

    final int index;
    final int maxIndex;

    NextPageClickListener2(final ReinforceDialog dialog, final int index,
            final int maxIndex) {
        this.owner = dialog;
        this.index = index;
        this.maxIndex = maxIndex;
    }

    @Override
    public final void onClick(final View view) {
        final CommanderPanel commanderPanel = CommanderPanel.getInstance();
        final int index = this.index + 1;
        // Example: index 3 with maxIndex 3 gives 4, which is over the limit, so page 3 is loaded
        // again.
        if (index > this.maxIndex) {
            commanderPanel.loadEntry(this.maxIndex, this.owner.getParentPopup());
        } else {
            commanderPanel.loadEntry(index, this.owner.getParentPopup());
        }
    }
}
