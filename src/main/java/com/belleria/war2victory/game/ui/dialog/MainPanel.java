/*
 * Builds a tabbed window whose first tab depends on the availability code and whose last tab is
 * always a PagedListPanel. A code of -1 selects a DualListPanel. Any other code selects a
 * MemberDetailPanel built with 2 and the armyId and count from the 14010 data. Panels are created
 * lazily and kept. When the code changes on resume, the tabs are cleared and added again from
 * these same instances, and then the current tab is refreshed.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.packet2.ArmyDetailPacket;
import com.belleria.war2victory.game.logic.server.AvailabilityChecker;
import com.belleria.war2victory.game.ui.popup.TabHostWindow;
import com.belleria.war2victory.game.ui.popup.TabItem;

public final class MainPanel extends TabHostWindow implements Refreshable {
    private DualListPanel listAdapter;
    private MemberDetailPanel otherAdapter;
    private PagedListPanel footerAdapter;
    private Context context;
    private int mode;

    public MainPanel(Context context) {
        super(context, null);
        this.context = context;
        setTitleRes(StringIds.mainPanelTitle);
        // mode must be set before onStart, which reads it to pick the first tab, and both must run
        // before onCreateContentView.
        this.mode = AvailabilityChecker.getAvailableCode();
        onStart();
        onCreateContentView();
    }

    // The first tab depends on the availability code
    private void onStart() {
        if (this.mode == -1) {
            if (this.listAdapter == null) {
                this.listAdapter = new DualListPanel(this.context);
            }
            addTab(this.listAdapter);
        } else {
            if (this.otherAdapter == null) {
                // The 14010 data is read only when this panel is first created. A panel reused
                // after a mode change keeps its original armyId and count.
                ArmyDetailPacket config = (ArmyDetailPacket) NetworkManager.getInstance().createRequest(14010);
                this.otherAdapter = new MemberDetailPanel(this.context, 2, config.armyId, config.count);
            }
            addTab(this.otherAdapter);
        }
        if (this.footerAdapter == null) {
            this.footerAdapter = new PagedListPanel(this.context);
        }
        addTab(this.footerAdapter);
    }

    @Override
    public final void onResume() {
        // The tabs are rebuilt only when the code differs from the one that built them, so
        // repeated resumes with the same code only refresh.
        if (AvailabilityChecker.getAvailableCode() != this.mode) {
            this.mode = AvailabilityChecker.getAvailableCode();
            clearTabs();
            onStart();
        }
        TabItem selectedTab = getCurrentTab();
        if (selectedTab != null) {
            selectedTab.refresh();
        }
    }

    @Override
    public final void onHide() {
    }
}
