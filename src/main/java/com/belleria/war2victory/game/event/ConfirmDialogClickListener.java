/*
 * Opens the confirmation popup for submitting the checked rows.
 */
package com.belleria.war2victory.game.event;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

final class ConfirmDialogClickListener implements View.OnClickListener {
    final OfficerDialog panel;

    ConfirmDialogClickListener(OfficerDialog panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        // Nothing is shown when there is no adapter or no row is checked, so an empty selection is
        // never offered for submission.
        if (panel.adapter != null && panel.adapter.hasChecked()) {
            panel.getContext();
            PopupManager.show(new ConfirmDialog(this, panel.getContext(), StringIds.confirmSelectedItems));
        }
    }
}
