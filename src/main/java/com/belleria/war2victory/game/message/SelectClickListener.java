/*
 * Click handler for a whole message row. If the adapter has a SelectionListener when the click
 * happens, that listener receives the row's MessageItem. Because the listener is read at click
 * time, a setListener call after binding still takes effect.
 */
package com.belleria.war2victory.game.message;

import android.view.View;

final class SelectClickListener implements View.OnClickListener {

    final MessageListAdapter owner;
    final int index;
    final MessageItem item;

    SelectClickListener(MessageListAdapter adapter, int position,
            MessageItem selectedItem) {
        owner = adapter;
        index = position;
        item = selectedItem;
    }

    @Override
    public final void onClick(View view) {
        if (owner.listener != null) {
            SelectionListener listener = owner.listener;
            int selectIndex = index;
            listener.onSelect(item);
        }
    }
}
