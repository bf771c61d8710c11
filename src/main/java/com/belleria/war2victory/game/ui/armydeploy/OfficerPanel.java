/*
 * Tabbed officer window whose title is the officer panel title followed by the current city level.
 * It adds four tabs in order: officer list, recruit, officer select and a paged army detail. After
 * building the content it sets the officer list as the callback of the 11027 EntryListReply, and
 * onHide sets that callback back to null.
 */
package com.belleria.war2victory.game.ui.armydeploy;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.protocol.city.EntryListReply;
import com.belleria.war2victory.game.common2.ArmyBonus;
import com.belleria.war2victory.game.ui.popup.TabHostWindow;

public final class OfficerPanel extends TabHostWindow {

    private final RecruitPanel slotAdapter;
    private final OfficerListPanel officerAdapter;
    private final OfficerSelectPanel battleAdapter;

    public OfficerPanel(Context context) {
        super(context, null, (byte) 0);
        String tmp = context.getString(StringIds.officer_panel_title);
        int cityLevel = ArmyBonus.getCurrentCityLevel();
        // The city level is formatted into the city_level_suffix format string and appended to the
        // title.
        tmp += String.format(context.getString(StringIds.city_level_suffix), cityLevel);
        setTitle(tmp);
        setTabIndex(19000);
        setMode(10);
        officerAdapter = new OfficerListPanel(context);
        addTab(officerAdapter);
        slotAdapter = new RecruitPanel(context);
        addTab(slotAdapter);
        battleAdapter = new OfficerSelectPanel(context);
        addTab(battleAdapter);
        PagedArmyDialog detail = new PagedArmyDialog(getContext());
        addTab(detail);
        onCreateContentView();
        ((EntryListReply) NetworkManager.getInstance()
                .createRequest(11027)).setCallback(officerAdapter);
    }

    /**
     * Returns the recruit tab and does nothing else.
     */
    public final RecruitPanel onStart() {
        return slotAdapter;
    }

    @Override
    public final void onResume() {
        // Refreshes only the tab that is currently selected.
        getTab(getSelectedIndex()).refresh();
    }

    /**
     * Undoes the constructor's callback registration by setting a null callback on the 11027
     * reply.
     */
    @Override
    public final void onHide() {
        ((EntryListReply) NetworkManager.getInstance()
                .createRequest(11027)).setCallback((ProtocolCallback) null);
    }
}
