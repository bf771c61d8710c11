package com.belleria.war2victory.game.ui.paging;

import android.view.View;

final class PrevPageClickListener implements View.OnClickListener {

    final ListPanel owner;
    final int index;

    PrevPageClickListener(final ListPanel parent, final int value) {
        owner = parent;
        index = value;
    }

    @Override
    public final void onClick(final View view) {
        // Requests the page before the captured one, never below 0; index 0 requests 0.
        CommanderPanel.getInstance().requestCity(index - 1 < 0 ? 0 : index - 1);
    }

}
