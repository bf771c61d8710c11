/*
 * Marks every row of the SelectionDialog as checked and redraws the list.
 */
package com.belleria.war2victory.game.ui.panel2;

import android.view.View;

import java.util.List;

final class SelectAllClickListener2 implements View.OnClickListener {

    final SelectionDialog owner;

    SelectAllClickListener2(final SelectionDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view0) {
        final List nodeList = owner.data.records;
        // Keys are row positions from 0 to size-1, so three records give keys 0, 1 and 2;
        // SubmitSelectionClickListener turns these keys into ids.
        for (int x = 0; x < nodeList.size(); ++x) {
            owner.checked.put(x, true);
        }
        // Without this call the new checked marks would not appear until the list redrew.
        owner.adapter.notifyDataSetChanged();
    }
}
