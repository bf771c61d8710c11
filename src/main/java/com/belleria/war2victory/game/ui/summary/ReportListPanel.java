/*
 * Report tab. Its body is a middle-size ListPanel whose rows come from a ReportAdapter over the
 * groups list of the cached 14013 packet.
 */
package com.belleria.war2victory.game.ui.summary;

import android.content.Context;
import android.view.View;

import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.popup.TabItem;

public final class ReportListPanel extends TabItem {
    private ListPanel dialog;

    public ReportListPanel(final Context context) {
        super(context, StringIds.lB);
    }

    @Override
    public View createSummaryView() {
        return null;
    }

    @Override
    public View createBodyView() {
        // A new ListPanel and adapter are created on each createBodyView call, replacing the
        // previous ones.
        dialog = ListPanel.create(PanelSize.MIDDLE);
        // The adapter reads its data when it is created, and refresh here leaves the list
        // unchanged.
        dialog.setAdapter(new ReportAdapter(this));
        return dialog.getRoot();
    }

    @Override
    public void refresh() {
    }
}
