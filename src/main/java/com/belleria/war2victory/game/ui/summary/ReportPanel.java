/*
 * Summary window with four tabs, added in this order: stats, troops, resources and reports. Each
 * tab is backed by the cached 14013 statistics. The title and content are set only after all tabs
 * have been added.
 */
package com.belleria.war2victory.game.ui.summary;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.popup.TabHostWindow;

public final class ReportPanel extends TabHostWindow {
    public ReportPanel(final Context context) {
        super(context, null);
        addTab(new StatPanel(context));
        addTab(new TroopPanel(context));
        addTab(new ResourceListPanel(context));
        addTab(new ReportListPanel(context));

        setTitleRes(StringIds.eD);
        onCreateContentView();
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onHide() {
    }
}
