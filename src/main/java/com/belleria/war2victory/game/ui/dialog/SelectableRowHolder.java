/*
 * Caches the views of one SelectableAdapter row, including timeView, which shows the entry's
 * amount.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class SelectableRowHolder {
    CheckBox checkBox;
    ImageView iconView;
    final SelectableAdapter owner;
    TextView subtitleView;
    TextView timeView;
    TextView titleView;

    SelectableRowHolder(SelectableAdapter selectableAdapter) {
        this.owner = selectableAdapter;
    }
}
