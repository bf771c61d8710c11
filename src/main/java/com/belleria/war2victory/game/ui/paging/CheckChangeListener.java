/*
 * Copies a compound button's checked state into the army assignment dialog's loadFlag field.
 */
package com.belleria.war2victory.game.ui.paging;

import android.widget.CompoundButton;

final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    final ArmyAssignDialog dialog;

    CheckChangeListener(final ArmyAssignDialog parent) {
        dialog = parent;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView,
                                       final boolean isChecked) {
        // Written on each toggle, so after any toggle loadFlag holds the button's latest state.
        dialog.loadFlag = isChecked;
    }

}
