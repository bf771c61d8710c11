/*
 * Seek bar listener that echoes each new value into a label and stores it as the item's amount.
 */
package com.belleria.war2victory.game.ui.paging;

import android.widget.TextView;

import com.belleria.war2victory.game.ui.widget.GameSeekBarValueListener;
import com.belleria.war2victory.net.protocol.Item;

final class ValueChangeListener implements GameSeekBarValueListener {

    final ArmyAssignDialog dialog;
    final TextView label;
    final Item item;

    ValueChangeListener(final ArmyAssignDialog parent,
                           final TextView textView,
                           final Item source) {
        dialog = parent;
        label = textView;
        item = source;
    }

    @Override
    public final void onValueChanged(final long value) {
        label.setText(String.valueOf(value));
        // Narrowed from long to int, so a value outside the int range would wrap around.
        item.amount = (int) value;
    }
}
