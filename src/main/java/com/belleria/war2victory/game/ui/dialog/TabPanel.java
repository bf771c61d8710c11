/*
 * Builds a window with two tabs, PrimaryListPanel first and then SecondaryListPanel. Resuming
 * refreshes whichever tab is selected.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup.TabHostWindow;

public final class TabPanel extends TabHostWindow {
    public TabPanel(Context context, PopupView onHideListener) {
        super(context, onHideListener, (byte) 0);
        setTitleRes(StringIds.tabPanelTitle);
        // The tabs are added before onCreateContentView, and this order sets their indexes 0 and
        // 1.
        addTab(new PrimaryListPanel(context));
        addTab(new SecondaryListPanel(context));
        onCreateContentView();
    }

    @Override
    public final void onResume() {
        // Only the selected tab is refreshed on resume, so the other tab keeps its state until it
        // is selected.
        getTab(getSelectedIndex()).refresh();
    }

    @Override
    public final void onHide() {
    }
}
