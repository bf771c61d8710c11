package com.belleria.war2victory.game.ui.paging;

import android.view.View;

final class PrevClickListener implements View.OnClickListener {

    final PageListPanel owner;
    final int index;

    PrevClickListener(final PageListPanel parent, final int value) {
        owner = parent;
        index = value;
    }

    @Override
    public final void onClick(final View view) {
        // Selects the index before the captured one, never below 0; index 0 selects 0.
        CommanderPanel.getInstance().selectIndex(index - 1 < 0 ? 0 : index - 1);
    }

}
