/*
 * Click handler for the main menu button; each click calls enterTransitionDirect on the running
 * GameActivity instance.
 */
package com.belleria.war2victory.game.ui.mainui;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;

final class SyncClickListener implements View.OnClickListener {

    final MainUiManager manager;

    SyncClickListener(MainUiManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onClick(View view) {
        GameActivity.instance.enterTransitionDirect();
    }
}
