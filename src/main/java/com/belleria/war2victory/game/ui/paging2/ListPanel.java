/*
 * Wraps a sized framework list panel around a RecordAdapter. It gives owners a small API to set
 * the rows, mark a selected row and scroll. createView must run before scrollTo or scrollToTop,
 * because those use the panel and list view it builds.
 */
package com.belleria.war2victory.game.ui.paging2;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.ListViewFactory;
import com.belleria.war2victory.game.ui.popup.PopupView;

import java.util.ArrayList;

public final class ListPanel
{

    private Context context;
    /**
     * These are package-visible so ItemClickListener can reach the listener and the adapter.
     */
    PopupView listener;
    RecordAdapter adapter;
    private com.belleria.framework.view.ListPanel dialog;
    private ListView listView;

    public ListPanel(Context context, PopupView listener)
    {
        this.context = context;
        this.listener = listener;
        adapter = new RecordAdapter(this.context);
    }

    public final View createView()
    {
        adapter.notifyDataSetChanged();
        // A new panel is built on each call, and the fields then point at the latest one.
        dialog = ListViewFactory.newSizedView(PanelSize.LARGE);
        dialog.setEmptyMessage(StringIds.list_empty_message);
        listView = dialog.getListView();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickListener(this));
        return dialog.getRoot();
    }

    public final void setSelectedId(int id)
    {
        adapter.setSelectedId(id);
    }

    public final void setItems(ArrayList items)
    {
        adapter.setItems(items);
    }

    public final void scrollToTop()
    {
        scrollTo(0);
    }

    public final void scrollTo(int index)
    {
        dialog.refresh();
        // An index past the end, such as 5 in a 3-row list, leaves the position unchanged after
        // the refresh.
        if (index < listView.getCount())
        {
            listView.setSelection(index);
        }
    }
}
