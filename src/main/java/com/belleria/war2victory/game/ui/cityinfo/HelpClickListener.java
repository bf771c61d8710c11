/*
 * Handles the detail view's help button by showing a HelpDialog with message StringIds.lb through
 * PopupManager; the dialog keeps this listener to reach the report's id.
 */
package com.belleria.war2victory.game.ui.cityinfo;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

final class HelpClickListener implements View.OnClickListener {

    final OfficerDetailView owner;

    HelpClickListener(final OfficerDetailView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        this.owner.getContext();
        PopupManager.show(new HelpDialog(this, this.owner.getContext(), StringIds.lb));
    }

}
