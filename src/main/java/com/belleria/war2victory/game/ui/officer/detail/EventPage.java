package com.belleria.war2victory.game.ui.officer.detail;

import android.content.Context;
import android.view.View;

import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.popup.TabItem;

/**
 * Tab listing the groups of the officer in the shared 11002 record. It has no summary view, and
 * refresh leaves the list as first built.
 */
public final class EventPage extends TabItem {

    public EventPage(Context context) {
        super(context, StringIds.eventPageTitle);
    }

    @Override
    public View createSummaryView() {
        return null;
    }

    @Override
    public View createBodyView() {
        // The adapter is built with the body, so it shows the 11002 and 11045 data held at that
        // moment.
        listAdapter = new EventListAdapter(this);
        pageView = ListPanel.create(PanelSize.MIDDLE);
        pageView.setAdapter(listAdapter);
        return pageView.getRoot();
    }

    @Override
    public void refresh() {
    }

    private EventListAdapter listAdapter;
    private ListPanel pageView;
}
