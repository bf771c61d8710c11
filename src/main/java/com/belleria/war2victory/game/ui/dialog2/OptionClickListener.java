/*
 * Click handler on one radio row of a RadioOptionAdapter. It records the row as selected, tells
 * the adapter's listener when there is one, and redraws the list.
 */
package com.belleria.war2victory.game.ui.dialog2;

import android.view.View;

final class OptionClickListener implements View.OnClickListener {

    final RadioOptionAdapter adapter;
    final int position;

    OptionClickListener(final RadioOptionAdapter adapter, final int index) {
        this.adapter = adapter;
        this.position = index;
    }

    @Override
    public final void onClick(final View view) {
        adapter.selected = this.position;
        if ( adapter.listener != null ) {
            adapter.listener.onSelected(this.position);
        }
        // Redrawing the list makes createItemView re-check each radio, so only the newly selected
        // row stays checked.
        adapter.notifyDataSetChanged();
    }
	
}
