/*
 * Back-button handler for CountPanel's page input, which returns the header to page mode through
 * showCountView.
 */
package com.belleria.war2victory.game.ui.events;

import android.view.View;

final class ShowCountListener implements View.OnClickListener {
    final CountPanel owner;

    ShowCountListener(CountPanel countPanel) {
        owner = countPanel;
    }

    @Override
    public final void onClick(View view) {
        owner.showCountView();
    }
}
