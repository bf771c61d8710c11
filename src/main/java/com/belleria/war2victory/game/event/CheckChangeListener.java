/*
 * Keeps a row's checked flag in TreasureListAdapter in step with its checkbox when the box is
 * clicked.
 */
package com.belleria.war2victory.game.event;

import android.view.View;

final class CheckChangeListener implements View.OnClickListener {
    final TreasureListAdapter adapter;
    final ItemViewHolder holder;
    final int position;

    CheckChangeListener(TreasureListAdapter adapter, ItemViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        boolean isChecked = this.holder.checkBox.isChecked();
        this.adapter.checked[this.position] = isChecked;
        // Unchecking any row cancels a pending select-all. Otherwise the next getView call would
        // tick every row again.
        if (!isChecked) {
            this.adapter.selectAllPending = false;
        }
    }
}
