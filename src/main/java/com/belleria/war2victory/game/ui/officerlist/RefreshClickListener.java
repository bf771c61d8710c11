/*
 * Forwards a click on the officer list refresh button to OfficerPagerView.requestRefresh, which
 * shows the loading overlay and starts the 8005 request.
 */
package com.belleria.war2victory.game.ui.officerlist;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    final OfficerPagerView owner;

    RefreshClickListener(OfficerPagerView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.requestRefresh();
    }
}
