/*
 * Copies each new seek-bar value into its AssignRow, storing it in value and showing it as decimal
 * text in countText, so the submit listener sees the last position.
 */
package com.belleria.war2victory.game.ui.dialog;

import com.belleria.war2victory.game.ui.widget.GameSeekBarValueListener;

final class AssignRowSeekListener implements GameSeekBarValueListener {

    final AssignRow row;

    final AssignDialog dialog;

    AssignRowSeekListener(final AssignRow assignrow, final AssignDialog officerdialog) {

        row = assignrow;
        dialog = officerdialog;
    }

    @Override
    public final void onValueChanged(long newValue) {

        row.value = newValue;
        row.countText.setText((new StringBuilder()).append("").append(row.value).toString());
    }
}
