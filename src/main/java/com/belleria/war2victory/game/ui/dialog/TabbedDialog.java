/*
 * Tab window with two pages, an ItemListPanel then a PagedRecordPanel, titled from string
 * resources. The tabs and title are set before onCreateContentView is called.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.popup.TabHostWindow;

/**
 * 选项卡对话框，用于表示列表对话框
 * 
 */
public final class TabbedDialog extends TabHostWindow {

    public TabbedDialog(Context context) {
        super(context, null);
        addTab(new ItemListPanel(context));
        addTab(new PagedRecordPanel(context));
        setTitleRes(StringIds.tabbedTitle);
        onCreateContentView();
    }

    @Override
    public final void onHide() {

    }
}
