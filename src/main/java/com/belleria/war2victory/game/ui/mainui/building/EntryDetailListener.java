/*
 * Handles a tap on the row itself: research rows run a ConfirmRequest for the task through
 * onFailure, and building rows call requestRefresh on their building.
 */
package com.belleria.war2victory.game.ui.mainui.building;

import android.view.View;

import com.belleria.war2victory.game.ui.request.ConfirmRequest;

final class EntryDetailListener implements View.OnClickListener {

    final CountdownEntry owner;

    EntryDetailListener(CountdownEntry countdownEntry) {
        owner = countdownEntry;
    }

    public final void onClick(View view) {
        switch (owner.type) {
            case 1:
                new ConfirmRequest(null, owner.techEntry).onFailure();
                break;
            case 0:
            case 2:
                owner.buildEntry.requestRefresh();
                break;
        }
    }
}
