/*
 * Turns a tap on a list row into an ItemUseRequest for that row's id, passing the panel's
 * PopupView listener along with it.
 */
package com.belleria.war2victory.game.ui.paging2;

import android.view.View;
import android.widget.AdapterView;

import com.belleria.war2victory.game.ui.requests.ItemUseRequest;

final class ItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final ListPanel panel;

    ItemClickListener(ListPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id)
    {
        // The id comes from RecordAdapter.getItemId. It is the row's PlayerBrief id, or -1 when
        // the adapter holds no list.
        long itemId = panel.adapter.getItemId(position);
        (new ItemUseRequest(itemId, panel.listener)).onFailure();
    }
}
