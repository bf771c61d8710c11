/*
 * Tab that lists events in a ListPanel fed by ReportPanelAdapter. onLoaded sends request 15014.
 * When its result arrives, onResult reads the event list into reports, builds the list panel on
 * the first result and refreshes it on later ones, then hides both the tab's loading state and the
 * global overlay. A 15004 result, sent after a row is deleted, just starts the 15014 load again.
 */
package com.belleria.war2victory.game.ui.tileinfo;

import android.content.Context;
import android.view.View;

import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.model.EventListResponse;
import com.belleria.war2victory.game.ui.popup.LoadingPanel;

import java.util.ArrayList;

public final class ReportPanelView extends LoadingPanel {
    /**
     * Raw list of EventEntry items, shared with ReportPanelAdapter and DeleteClickListener; null
     * until the first 15014 result.
     */
    ArrayList reports;

    private ListPanel dialog;
    private ReportPanelAdapter adapter;

    public ReportPanelView(Context context) {
        super(context, false);
        setTitleRes(StringIds.eventTabTitle);
    }

    @Override
    public final View createSummaryView() {
        return null;
    }

    @Override
    public final void onResult(ProtocolRequest networkMessage) {
        switch (networkMessage.protocolId) {
            case 15004:
                onLoaded();
                break;
            case 15014:
                reports = ((EventListResponse) NetworkManager.getInstance().createRequest(15014)).events;
                // A null adapter marks that the list panel has not been built yet; later results
                // only refresh the existing one.
                if (adapter == null) {
                    adapter = new ReportPanelAdapter(this);
                    this.dialog = ListPanel.create(PanelSize.MIDDLE);
                    this.dialog.setEmptyMessage(StringIds.eventListEmpty);
                    dialog.setAdapter(adapter);
                    this.dialog.updateVisibility();
                    setContent(this.dialog.getRoot());
                } else {
                    this.dialog.refresh();
                }
                hideLoading();
                GameActivity.instance.hideLoadingOverlay();
                break;
        }
    }

    @Override
    public final void onLoaded() {
        NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 15014 });
    }

}
