/*
 * Caches a picker row's child views, so PickerListAdapter can rebind a recycled row without
 * searching the layout again.
 */
package com.belleria.war2victory.game.ui.armydeploy;

import android.widget.ImageView;
import android.widget.TextView;

final class PickerItemHolder {
    final PickerListAdapter adapter;

    TextView nameView;

    ImageView portrait;
    TextView levelView;
    ImageView typeIcon;
    TextView statView1;

    TextView statView2;
    TextView statView3;
    PickerItemHolder(PickerListAdapter adapter) {
        this.adapter = adapter;
    }
}
