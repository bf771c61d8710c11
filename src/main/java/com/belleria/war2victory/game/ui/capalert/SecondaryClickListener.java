package com.belleria.war2victory.game.ui.capalert;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;

final class SecondaryClickListener implements View.OnClickListener {
    final PagedListDialog tab;

    SecondaryClickListener(PagedListDialog tab) {
        this.tab = tab;
    }

    /**
     * Shows the loading overlay first, then has a fresh PageLoader ask for page type 2 for this
     * tab.
     */
    @Override
    public final void onClick(View view) {
        GameActivity.instance.showLoadingOverlay();
        (new PageLoader(tab)).requestPage((byte) 2);
    }
}
