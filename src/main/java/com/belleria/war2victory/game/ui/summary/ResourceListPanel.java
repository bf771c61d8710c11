/*
 * Resources tab. It wraps a ResourceAdapter in a PullPagedView created with 2 and the adapter,
 * sets it up, and at once marks the pull refresh as complete. refresh passes straight through to
 * the paged view.
 */
package com.belleria.war2victory.game.ui.summary;

import android.content.Context;
import android.view.View;

import com.belleria.framework.view.PullPagedView;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.popup.TabItem;

public final class ResourceListPanel extends TabItem {
    private PullPagedView dialog;

    public ResourceListPanel(final Context context) {
        super(context, StringIds.fL);
    }

    @Override
    public View createSummaryView() {
        return null;
    }

    @Override
    public View createBodyView() {
        final ResourceAdapter adapter = new ResourceAdapter(
                this);
        // The paged view exists only after createBodyView has run, and refresh depends on it.
        dialog = new PullPagedView(GameActivity.instance,
                2, adapter);
        dialog.setItemCount(StringIds.rr);
        dialog.setCurrentPage(adapter.getCount());
        // The adapter has already read its data, so the pull pager is told right away that its
        // refresh is complete.
        dialog.pullPager.onRefreshComplete();
        return dialog.getRootView();
    }

    @Override
    public void refresh() {
        dialog.refresh();
    }
}
