package com.belleria.war2victory.game.ui.capalert;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;

final class PrimaryClickListener implements View.OnClickListener {
    final CapAlertTab tab;

    PrimaryClickListener(CapAlertTab tab) {
        this.tab = tab;
    }

    /**
     * Shows the loading overlay first, then has a fresh AlertModeRequest ask for mode 0 for this
     * tab.
     */
    @Override
    public final void onClick(View view) {
        GameActivity.instance.showLoadingOverlay();
        (new AlertModeRequest(tab)).requestMode((byte) 0);
    }
}
