/*
 * Confirm handler for MemberListDialog: reads the adapter's selected id at click time (-1 for the
 * default row) and shows a TargetActionDialog for the dialog's target with it.
 */
package com.belleria.war2victory.game.ui.officer.detail;

import android.view.View;

import com.belleria.war2victory.game.ui.popup2.PopupManager;

final class OpenDialogListener implements View.OnClickListener {
    OpenDialogListener(MemberListDialog dialog) {
        parent = dialog;
    }

    @Override
    public void onClick(View view) {
        long id = parent.adapter.getSelectedId();
        TargetActionDialog dialog = new TargetActionDialog(parent.context, parent.targetId, id);
        PopupManager.show(dialog);
    }

    final MemberListDialog parent;
}
