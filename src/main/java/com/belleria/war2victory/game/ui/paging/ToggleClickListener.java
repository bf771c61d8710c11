/*
 * Click handler that passes the dialog it was created for to the static
 * ArmyAssignDialog.openOfficerList.
 */
package com.belleria.war2victory.game.ui.paging;

import android.view.View;

final class ToggleClickListener implements View.OnClickListener {

    final ArmyAssignDialog dialog;

    ToggleClickListener(final ArmyAssignDialog parent) {
        dialog = parent;
    }

    @Override
    public final void onClick(final View v) {
        ArmyAssignDialog.openOfficerList(dialog);
    }
}
