/*
 * Builds the pending-orders panel. Its header has four buttons: one opens the list page, one opens
 * the grid page, and two start the 0x70 handler with slot 2 (send) or slot 1 (cancel). The body is
 * chosen once from the pending task count: a middle-sized list backed by OrderItemAdapter when
 * tasks exist, otherwise a static empty layout with a message. refresh reloads the adapter and
 * notifies the list, so it has an effect only on the list variant.
 */
package com.belleria.war2victory.game.ui.events;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.task.TaskManager;
import com.belleria.war2victory.game.ui.ListViewFactory;

import java.util.List;

/** Panel listing the pending intelligence entries, or an empty message
 * when there are none.
 */
public final class OrderPanel extends BaseIntelligencePanel {
    /**
     * This stays null when createBodyView showed the empty layout. In that case refresh does
     * nothing.
     */
    private ListView list;

    public OrderPanel(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public final View createSummaryView() {
        RelativeLayout panel = (RelativeLayout)View.inflate(context,
                LayoutIds2.intel_order_header, null);

        ((Button) panel.findViewById(ViewIds.open_list_button))
                .setOnClickListener(new OpenFirstOrderListener(this));

        ((Button) panel.findViewById(ViewIds.open_grid_button))
                .setOnClickListener(new OpenSecondOrderListener(this));

        ((Button) panel.findViewById(ViewIds.order_filter_two_button))
                .setOnClickListener(new SendOrderListener(this));

        ((Button) panel.findViewById(ViewIds.order_filter_one_button))
                .setOnClickListener(new CancelOrderListener(this));

        return panel;
    }

    @Override
    public final View createBodyView() {
        List tasks = TaskManager.getInstance()
                .getPendingTasks();

        View view;

        // Checked only when the body is built: a null or empty pending list gives the static
        // layout, and tasks that arrive later do not turn it into a list because list stays null.
        if (tasks != null && tasks.size() > 0) {
            ListPanel panel = ListViewFactory.newSizedView(PanelSize.MIDDLE);
            list = panel.getListView();
            list.setAdapter(new OrderItemAdapter(this));
            view = panel.getRoot();
        } else {
            view = View.inflate(context, LayoutIds2.intel_empty, null);
            ((TextView) view.findViewById(ViewIds.empty_text))
                    .setText(StringIds.intel_order_empty);
        }

        return view;
    }

    @Override
    public final void refresh() {
        if (list != null) {
            OrderItemAdapter adapter = (OrderItemAdapter)list.getAdapter();
            adapter.refresh();
            // notifyDataSetChanged makes the ListView redraw with the list that refresh just
            // swapped in.
            adapter.notifyDataSetChanged();
        }
    }
}
