package com.belleria.war2victory.game.ui.popup2;

import android.view.View;

/**
 * Set on the overlay behind a popup so taps outside the popup are consumed and do nothing; only
 * the popup's buttons close it.
 */
final class OverlayClickListener implements View.OnClickListener {

    final PopupManager manager;

    OverlayClickListener(final PopupManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onClick(final View view) {
    }
}
