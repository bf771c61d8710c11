/*
 * Next-page button for ListPanel. It requests the page after the captured index through
 * CommanderPanel.requestCity, clamped to the maximum: index 4 with maximum 4 requests 4 again.
 */
package com.belleria.war2victory.game.ui.paging;

import android.view.View;

final class NextPageClickListener implements View.OnClickListener {

    final ListPanel owner;
    final int index;
    final int maxIndex;

    NextPageClickListener(final ListPanel parent,
                             final int value,
                             final int max) {
        owner = parent;
        index = value;
        maxIndex = max;
    }

    @Override
    public final void onClick(final View view) {
        CommanderPanel.getInstance().requestCity(index + 1 > maxIndex ? maxIndex : index + 1);
    }

}
