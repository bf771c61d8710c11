/*
 * Click handler for the dual list panel's footer button: each click builds a RenameDialog on the
 * panel's owner context and shows it through PopupManager.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;
import android.view.View;

import com.belleria.war2victory.game.ui.popup2.PopupManager;

final class DualListPanelButtonListener implements View.OnClickListener {
    final DualListPanel panel;

    DualListPanelButtonListener(DualListPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        RenameDialog renameDialog = new RenameDialog(panel.ownerContext);
        Context context = panel.ownerContext;
        PopupManager.show(renameDialog);
    }
}
