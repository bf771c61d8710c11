/*
 * Feeds MainPanel's list with TaskManager's full task list and leaves row inflation and binding to
 * IntelItemBinder with display mode 0. OrderItemAdapter passes the pending list and mode 1 through
 * the same path instead.
 */
package com.belleria.war2victory.game.ui.events;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belleria.war2victory.game.task.TaskManager;

import java.util.List;

/**
 * Adapter for the main intelligence list of the task manager.
 */
final class ItemListAdapter extends BaseAdapter {
    private List items;
    final MainPanel owner;

    public ItemListAdapter(MainPanel mainPanel) {
        owner = mainPanel;
        // Loads items before first use so getCount never reads null; refresh replaces the
        // reference only.
        refresh();
    }

    public final void refresh() {
        items = TaskManager.getInstance().getTasks();
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        ItemViews views;

        if (view == null) {
            views = new ItemViews();
            view = IntelItemBinder.inflateItemView(views);
        } else {
            views = (ItemViews) view.getTag();
        }

        // The binder receives the list and mode through the holder, so both are written before
        // every bind.
        views.items = items;
        views.type = 0; // display mode of the main list

        IntelItemBinder.bindItem(view, views, position, owner);

        return view;
    }
}
