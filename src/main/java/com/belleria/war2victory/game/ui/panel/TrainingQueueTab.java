/*
 * Queue tab of TrainingQueuePanel: createBodyView builds a TrainingQueueAdapter over the panel's
 * queue and wraps it in a PullPagedView, and refreshView reloads the adapter's slots and redraws
 * the view with the new count.
 */
package com.belleria.war2victory.game.ui.panel;

import android.view.View;

import com.belleria.framework.view.PullPagedView;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.popup.TabItem;

public final class TrainingQueueTab extends TabItem {
    private TrainingQueueAdapter adapter;
    private PullPagedView view;
    private final TrainingQueuePanel panel;

    public TrainingQueueTab(TrainingQueuePanel panel) {
        super(panel.getContext(), false);
        this.panel = panel;
    }

    @Override
    public final View createSummaryView() {
        return null;
    }

    @Override
    public final View createBodyView() {
        adapter = new TrainingQueueAdapter(panel);
        view = new PullPagedView(GameActivity.instance, 2,
                adapter);
        view.setItemCount(StringIds.queueListHint);
        view.setCurrentPage(panel.queue.size());
        view.pullPager.onRefreshComplete();
        return view.getRootView();
    }

    @Override
    public final void refresh() {
        refreshView();
    }

    public final void refreshView() {
        // view is null until createBodyView runs, so a refresh before that, or while another tab
        // is current, does nothing.
        if (panel.getCurrentTab() != this || view == null) return;
        adapter.refresh();
        view.refresh();
        view.setCurrentPage(adapter.getCount());
        view.getRootView().invalidate();
    }
}
