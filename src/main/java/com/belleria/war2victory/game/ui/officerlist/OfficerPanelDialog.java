/*
 * Hosts the officer popup with two tabs, the officer list first and a ScrollViewPage second, and
 * gives access to the list tab through getPagerView. The title level comes from the current city
 * level, whereas OfficerDetailDialog uses ArmyBonus.getHighestLevel(9).
 */
package com.belleria.war2victory.game.ui.officerlist;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.common2.ArmyBonus;
import com.belleria.war2victory.game.ui.popup.TabHostWindow;

/**
 * 含义：将领对话框
 *
 */
public final class OfficerPanelDialog extends TabHostWindow {

    private final OfficerPagerView panel;

    public OfficerPanelDialog(Context context) {
        super(context, null, (byte) 0);

        String title = context.getString(StringIds.officerTitle);
        int level = ArmyBonus.getCurrentCityLevel();
        setTitle(title + String.format(context.getString(StringIds.titleLevelFormat), level));

        setMode(9);
        setTabIndex(22000);

        // Kept in a field so that getPagerView returns the same instance that occupies tab 0.
        panel = new OfficerPagerView(context);

        addTab(panel);
        addTab(new ScrollViewPage(context));

        // Tabs must be added before onCreateContentView, and switchTab only works once the layout exists.
        onCreateContentView();
        switchTab(0);
    }

    public OfficerPagerView getPagerView() {
        return panel;
    }

    @Override
    public void onHide() {

    }
}
