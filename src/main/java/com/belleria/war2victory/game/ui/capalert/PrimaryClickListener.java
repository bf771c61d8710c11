package com.belleria.war2victory.game.ui.capalert;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;

final class PrimaryClickListener implements View.OnClickListener {
    final PagedListDialog tab;

    PrimaryClickListener(PagedListDialog tab) {
        this.tab = tab;
    }

    /**
     * Shows the loading overlay first, then has a fresh PageLoader ask for page type 0 for this
     * tab.
     */
    @Override
    public final void onClick(View view) {
        GameActivity.instance.showLoadingOverlay();
        (new PageLoader(tab)).requestPage((byte) 0);
    }
}
