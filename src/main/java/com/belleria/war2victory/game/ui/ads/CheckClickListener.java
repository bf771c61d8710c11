/*
 * Sends a filter checkbox click to ResourceFilterDialog.selectType, using the grid position
 * captured when the cell was bound.
 */
package com.belleria.war2victory.game.ui.ads;

import android.view.View;

final class CheckClickListener implements View.OnClickListener {
    final ItemGridAdapter adapter;
    final int index;

    CheckClickListener(ItemGridAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        adapter.outer.selectType(index);
    }
}
