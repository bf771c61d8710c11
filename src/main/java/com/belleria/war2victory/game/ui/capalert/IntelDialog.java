/*
 * Tab page that lists alerts. createBodyView builds an AlertManager, feeds it to a
 * CapAlertListAdapter inside a medium ListPanel, and returns the panel's root view. release
 * unregisters both the manager and the adapter.
 */
package com.belleria.war2victory.game.ui.capalert;

import android.content.Context;
import android.view.View;

import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.ListViewFactory;
import com.belleria.war2victory.game.ui.popup.TabItem;

/**
 * 情报列表窗口
 * 
 * 
 */
public final class IntelDialog extends TabItem {
    private AlertManager manager;
    private CapAlertListAdapter panel;
    private ListPanel dialog;

    /**
     * 构造函数
     * 
     * @param context
     */
    public IntelDialog(Context context) {
        super(context, StringIds.mo);
    }

    @Override
    public final View createSummaryView() {
        return null;
    }

    @Override
    public final View createBodyView() {
        manager = new AlertManager();
        panel = new CapAlertListAdapter(context, manager, this.getOwner());
        dialog = ListViewFactory.newSizedView(PanelSize.MIDDLE);
        // The empty-list text is the gh string followed by this tab's own mo title.
        String emptyMsg = context.getText(com.belleria.war2victory.StringIds.gh).toString()
                + context.getText(StringIds.mo).toString();
        dialog.setEmptyMessage(emptyMsg);
        dialog.setAdapter(panel);
        dialog.updateVisibility();
        return dialog.getRoot();
    }

    @Override
    public final void refresh() {}

    public final void release() {
        // The null checks cover release running before createBodyView has created either object.
        if (manager != null) {
            manager.unregister();
        }
        if (panel != null) {
            panel.unregister();
        }
    }
}
