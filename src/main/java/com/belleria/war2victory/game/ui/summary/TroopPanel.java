/*
 * Troops tab. It builds a TroopAdapter, wraps it in a PullPagedView, passes it the adapter's
 * count, and marks the pull refresh as complete at once.
 */
package com.belleria.war2victory.game.ui.summary;

import android.content.Context;
import android.view.View;

import com.belleria.framework.view.PullPagedView;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.popup.TabItem;

public final class TroopPanel extends TabItem {
    private PullPagedView dialog;
    /**
     * Null until createBodyView runs, which is the only place it is assigned.
     */
    public TroopAdapter adapter;

    public TroopPanel(final Context context) {
        super(context, StringIds.fl);
    }

    @Override
    public View createSummaryView() {
        return null;
    }

    @Override
    public View createBodyView() {
        // The troop list is read when the adapter is built. refresh does nothing, so the count
        // passed below stays fixed.
        adapter = new TroopAdapter(this, context);
        // This paged view is built with only the activity and the adapter, without the extra 2
        // that ResourceListPanel passes.
        dialog = new PullPagedView(GameActivity.instance, adapter);
        dialog.setItemCount(StringIds.lU);
        dialog.setCurrentPage(adapter.getCount());
        dialog.pullPager.onRefreshComplete();
        return dialog.getRootView();
    }

    @Override
    public void refresh() {
    }
}
