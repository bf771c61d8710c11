/*
 * Supplies OrderPanel's list with TaskManager's pending tasks and delegates row inflation and
 * binding to IntelItemBinder with display mode 1. Rows are recycled through the ItemViews holder
 * kept as each view's tag.
 */
package com.belleria.war2victory.game.ui.events;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belleria.war2victory.game.task.TaskManager;

import java.util.List;

final class OrderItemAdapter extends BaseAdapter {
    private List entries;
    final OrderPanel owner;

    public OrderItemAdapter(OrderPanel orderPanel) {
        owner = orderPanel;
        // Loads entries at construction so getCount never reads null; refresh swaps the reference
        // and leaves notifying to OrderPanel.
        refresh();
    }

    public final void refresh() {
        entries = TaskManager.getInstance().getPendingTasks();
    }

    @Override
    public final int getCount() {
        return entries.size();
    }

    @Override
    public final Object getItem(int i) {
        return entries.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int position, View view, ViewGroup g) {
        List orders = entries;
        ItemViews views;

        if (view == null) {
            views = new ItemViews();
            view = IntelItemBinder.inflateItemView(views);
        } else {
            views = (ItemViews)view.getTag();
        }

        // List and mode travel to the binder inside the holder, so both are set before each bind.
        views.items = orders;
        views.type = 1; // display mode of the pending list

        IntelItemBinder.bindItem(view, views, position, owner);

        return view;
    }
}
