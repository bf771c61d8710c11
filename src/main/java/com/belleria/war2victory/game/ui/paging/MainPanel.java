/*
 * Tab window holding two pages under one title, PageListPanel first and ListPanel second.
 */
package com.belleria.war2victory.game.ui.paging;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.popup.TabHostWindow;

/**
 * 列表项相关操作界面
 */
public final class MainPanel extends TabHostWindow {

    private PageListPanel listPanel;

    public MainPanel(final Context context) {
        super(context, null);
        setTitleRes(StringIds.nS);
        listPanel = new PageListPanel(getContext());
        addTab(listPanel);
        addTab(new ListPanel(getContext()));
        onCreateContentView();
    }

    @Override
    public final void onHide() {
        // Only the first page registers with CommanderPanel, so hiding the window unregisters it
        // through onDestroy.
        listPanel.onDestroy();
    }
}
