/*
 * Shows the loading overlay, then sends protocol 2026 with a FetchResponseHandler that hides the
 * overlay and opens a HarvestPanel when the reply arrives.
 */
package com.belleria.war2victory.game.ui.panel2;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;

final class FetchRequestClickListener implements View.OnClickListener {

    final TaxationDialog panel;

    FetchRequestClickListener(final TaxationDialog panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(final View view0) {
        // Shown before the send so the overlay is up while waiting; FetchResponseHandler hides it.
        GameActivity.instance.showLoadingOverlay();
        NetworkManager.getInstance().sendByIdsFlagged(false, new FetchResponseHandler(this), new int[]{2026});
    }
}
