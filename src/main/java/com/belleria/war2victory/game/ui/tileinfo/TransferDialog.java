/*
 * Two-tab window with the coordinate transfer tab first and the event list second. It builds the
 * content, opens the first tab, then clears focus from the x input.
 */
package com.belleria.war2victory.game.ui.tileinfo;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.popup.TabHostWindow;

public final class TransferDialog extends TabHostWindow {

    public TransferDialog(Context context) {
        super(context, null, (byte) 0);
        setTitleRes(StringIds.transferTitle);
        TransferView tabItem = new TransferView(context);
        addTab(tabItem);
        addTab(new ReportPanelView(context));
        onCreateContentView();
        switchTab(0);
        // clearInputFocus does nothing while the tab's xInput is still null.
        tabItem.clearInputFocus();
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onHide() {
    }
}
