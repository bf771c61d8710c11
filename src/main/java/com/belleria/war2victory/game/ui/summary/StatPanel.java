/*
 * Statistics tab. Its body is a middle-size ListPanel over a StatAdapter, which reads the 14013
 * packet each time it binds a row.
 */
package com.belleria.war2victory.game.ui.summary;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.popup.TabItem;

public final class StatPanel extends TabItem {
    private BaseAdapter adapter;
    private ListPanel dialog;

    public StatPanel(final Context context) {
        super(context, StringIds.ii);
    }

    @Override
    public View createSummaryView() {
        return null;
    }

    @Override
    public View createBodyView() {
        // The adapter always has five fixed rows, and refresh leaves them unchanged.
        adapter = new StatAdapter(this, context);
        dialog = ListPanel.create(PanelSize.MIDDLE);
        dialog.setAdapter(adapter);
        return dialog.getRoot();
    }

    @Override
    public void refresh() {
    }
}
