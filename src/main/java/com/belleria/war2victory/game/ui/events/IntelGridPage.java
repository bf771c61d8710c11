/*
 * Shows the status-2 alert records in a popup list and keeps them current while the page is
 * registered with TaskManager. onStart, onResume and onUpdate all have the adapter re-read the
 * protocol data and then redraw. The items and mode fields are shared with IntelGridAdapter. The
 * single request object is reused by every row click. onHide removes the observer, so updates stop
 * reaching the page once it is hidden.
 */
package com.belleria.war2victory.game.ui.events;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.task.TaskCallback;
import com.belleria.war2victory.game.task.TaskManager;
import com.belleria.war2victory.game.protocol.message.TroopUpdateMessage;
import com.belleria.war2victory.game.ui.ListViewFactory;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;

import java.util.ArrayList;

/** Popup page listing category-2 intelligence records; rows send a type-95 request on click. */
public final class IntelGridPage extends ContentPopup implements TaskCallback {
    private ListView listView;
    ArrayList items;
    /**
     * One request reused by every row click; IntelGridItemListener overwrites its alert and type
     * fields each time.
     */
    TroopUpdateMessage request;
    /**
     * Handed to IntelGridAdapter.refresh to choose between the 19008 and 19007 protocol objects.
     */
    boolean mode;
    private TaskManager dispatcher;

    public IntelGridPage(Context ctx, PopupView fragment, boolean showOrder) {
        super(ctx, fragment, false);
        request = new TroopUpdateMessage();
        mode = showOrder;
        setTitleRes(StringIds.gQ);
        dispatcher = TaskManager.getInstance();
        // This registration is paired with removeObserver in onHide.
        dispatcher.addObserver2(this);
        // mode and request are assigned before this call, and IntelGridAdapter.refresh reads mode.
        onCreateContentView();
    }

    @Override
    public final void onStart() {
        onResume();
    }

    @Override
    public final View createFooter() {
        return null;
    }

    @Override
    public final void onResume() {
        // The cast holds because createBody gives ListViewFactory an IntelGridAdapter. Refreshing
        // before notifying makes the list redraw from the newly filtered items.
        IntelGridAdapter adapter = (IntelGridAdapter) listView.getAdapter();
        adapter.refresh();
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onUpdate() {
        onResume();
    }

    @Override
    public final void onHide() {
        dispatcher.removeObserver(this);
    }

    @Override
    public final View createBody() {
        Context ctx = getContext();
        listView = ListViewFactory.createListView(new IntelGridAdapter(this));
        // A divider height of zero removes the gaps between rows.
        listView.setDividerHeight(0);
        View result;
        // With no category-2 records the placeholder is shown as the list's empty view in a shared
        // container, so later refreshes bring the list on screen once records arrive.
        if (items.size() <= 0) {
            result = View.inflate(ctx, LayoutIds.eQ, null);
            TextView placeholder = (TextView) result.findViewById(ViewIds.tl);
            placeholder.setText(ctx.getText(StringIds.qf));
            placeholder.setTextColor(ctx.getResources().getColor(ColorIds.n));
            FrameLayout container = new FrameLayout(ctx);
            container.addView(listView);
            container.addView(result);
            listView.setEmptyView(result);
            result = container;
        } else {
            // When records already exist, the list is returned alone, so no placeholder is
            // attached for a later refresh that comes back empty.
            result = listView;
        }
        return result;
    }
}
