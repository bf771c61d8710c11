/*
 * Tab window for cap alerts, titled capAlertTitle, with three tabs. The IntelDialog tab is kept in
 * a field so that onHide can refresh it whenever the window is hidden.
 */
package com.belleria.war2victory.game.ui.capalert;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.popup.TabHostWindow;

/**
 * Tabs appear in addTab order: PagedListDialog, IntelDialog, then AlertPageDialog.
 */
public final class CapAlertPanel extends TabHostWindow {
    public CapAlertPanel(Context context) {
        super(context, null, (byte) 0);
        addTab(new PagedListDialog(context));
        infoView = new IntelDialog(context);
        addTab(infoView);
        addTab(new AlertPageDialog(context));
        setTitleRes(StringIds.capAlertTitle);
        // Runs after the tabs and the title are set, so the content view is built with them.
        onCreateContentView();
    }

    private IntelDialog infoView;

    @Override
    public final void onHide() {
        infoView.refresh();
    }
}
