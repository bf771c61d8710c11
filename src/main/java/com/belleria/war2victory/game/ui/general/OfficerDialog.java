/*
 * Tabbed window holding three OfficerPanel tabs, for types 0, 1 and 2. The tabs are added before
 * the content view is created. onStart then reads a count from the 22005 object and gives the
 * enabled style to each tab whose index is at most that count, the disabled style to the rest, and
 * selects the tab at that count.
 */
package com.belleria.war2victory.game.ui.general;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.message.MapDataResponse;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup.TabHostWindow;
import com.belleria.war2victory.game.ui.popup.TabItem;

import java.util.ArrayList;

/**
 * 主将对话框
 */
public final class OfficerDialog extends TabHostWindow {

    public ArrayList officerPanels; // 主将面板列表

    public OfficerDialog(Context context, PopupView popupView) {
        super(context, popupView);
        officerPanels = new ArrayList();
        super.setTitleRes(StringIds.pO);
        OfficerPanel officerPanel1 = new OfficerPanel(context, 0);
        OfficerPanel officerPanel2 = new OfficerPanel(context, 1);
        OfficerPanel officerPanel3 = new OfficerPanel(context, 2);
        super.addTab(officerPanel1);
        super.addTab(officerPanel2);
        super.addTab(officerPanel3);
        officerPanels.add(officerPanel1);
        officerPanels.add(officerPanel2);
        officerPanels.add(officerPanel3);
        super.onCreateContentView();
        onStart();
    }

    private void onStart() {
        MapDataResponse mapResponse = (MapDataResponse) NetworkManager.getInstance().createRequest(22005);
        // Example: a count of 1 enables tabs 0 and 1, disables tab 2 and selects tab 1.
        int count = mapResponse.getCount();
        for (int i = 0; i < this.officerPanels.size(); i++) {
            if (i <= count) {
                ((TabItem) this.officerPanels.get(i)).setEnabledStyle(true);
            } else {
                ((TabItem) this.officerPanels.get(i)).setEnabledStyle(false);
            }
        }
        super.switchTab(count);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-applies the tab styles and selection each time the window resumes, so they follow the
        // latest 22005 data.
        onStart();
    }

    @Override
    public final void onHide() {
    }
}
