/*
 * Officer-select tab. Its body is a large ListPanel backed by OfficerSelectAdapter, and its
 * summary holds a confirm button that sends request 11039 through SelectConfirmListener. refresh
 * uses the adapter and panel made in createBodyView, so that call must come first.
 */
package com.belleria.war2victory.game.ui.armydeploy;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.popup.TabItem;

public final class OfficerSelectPanel extends TabItem {
    private ListPanel dialog;
    private OfficerSelectAdapter listAdapter;

    public OfficerSelectPanel(Context context) {
        super(context, StringIds.officerSelectTitle);
    }

    @Override
    public final View createSummaryView() {
        View inflate = View.inflate(this.context, LayoutIds.officerSelectSummary, null);
        ((Button) inflate.findViewById(ViewIds.selectConfirmButton)).setOnClickListener(new SelectConfirmListener(this));
        return inflate;
    }

    @Override
    public final View createBodyView() {
        this.listAdapter = new OfficerSelectAdapter(this);
        this.dialog = ListPanel.create(PanelSize.LARGE);
        // The empty message shows when no officer passes the adapter's filter.
        this.dialog.setEmptyMessage(StringIds.officerSelectEmpty);
        this.dialog.setAdapter(this.listAdapter);
        return this.dialog.getRoot();
    }

    @Override
    public final void refresh() {
        // The adapter re-filters before the panel redraws; in the other order, the panel would
        // redraw the old filtered list.
        this.listAdapter.refreshItems();
        this.dialog.refresh();
    }
}
