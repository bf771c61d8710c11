/*
 * Next-page button for PageListPanel. It selects the index after the captured one, clamped to the
 * captured maximum: with a maximum of 5, 3 selects 4 and 5 stays 5.
 */
package com.belleria.war2victory.game.ui.paging;

import android.view.View;

final class NextClickListener implements View.OnClickListener {

    final PageListPanel owner;
    final int index;
    final int maxIndex;

    NextClickListener(final PageListPanel parent,
                             final int value,
                             final int max) {
        owner = parent;
        index = value;
        maxIndex = max;
    }

    @Override
    public final void onClick(final View view) {
        CommanderPanel.getInstance().selectIndex(index + 1 > maxIndex ? maxIndex : index + 1);
    }

}
