/*
 * Shows the 5044 battle list in a loading panel and keeps it current. The first refresh shows the
 * loader and requests 5044. The first 5044 result builds the list view once and subscribes to
 * ticks, and every result then updates the clear button, the indicator and the rows. The tick
 * handler requests 5044 again every 30 ticks, and the row listeners reset that counter.
 * lastRefreshTime, lastPosition and stripeParity are shared with DetailAdapter and
 * ActionClickListener.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet.BattleListResponse;
import com.belleria.war2victory.game.timer.StateCodes;
import com.belleria.war2victory.game.timer.TickScheduler;
import com.belleria.war2victory.game.ui.ListViewFactory;
import com.belleria.war2victory.game.ui.popup.LoadingPanel;
import com.belleria.war2victory.layout.view.LayoutView;

import java.util.Observable;
import java.util.Observer;

public final class ListDialog extends LoadingPanel implements Observer {
    private ListView listView;
    private ListPanel dialogHelper;
    BattleListResponse data;
    final DetailAdapter adapter;
    Button clearButton;
    Context context;
    long lastRefreshTime;
    int lastPosition;
    int refreshCounter;
    int stripeParity;

    public ListDialog(Context context) {
        super(context, StringIds.listDialogTitle);
        this.context = context;
        // Parity 1 shades odd rows at first. lastPosition -1 together with a lastRefreshTime of 0
        // means no row animates until a removal happens.
        this.stripeParity = 1;
        this.lastPosition = -1;
        this.adapter = new DetailAdapter(this);
    }

    private void refreshList() {
        // clearButton is null until createSummaryView runs. It shows only when there are more
        // entries than read ones, for example 5 entries against a count of 3.
        if (this.clearButton != null && this.data.entries != null) {
            this.clearButton.setVisibility(this.data.entries.size() > this.data.count ? 0 : 8);
        }
        // This only turns the indicator on. The click listeners are what hide it.
        if (this.data.extraCount > 0) {
            LayoutView.indicatorVisible = true;
            LayoutView.indicatorView.setVisibility(0);
        }
        this.adapter.notifyDataSetChanged();
        this.dialogHelper.updateVisibility();
    }

    @Override
    public final View createSummaryView() {
        View headerView = View.inflate(this.context, LayoutIds2.listDialogHeader, null);
        this.clearButton = (Button) headerView.findViewById(ViewIds.clearButton);
        this.clearButton.setOnClickListener(new ClearClickListener(this));
        return headerView;
    }

    @Override
    public final void onResult(ProtocolRequest request) {
        // Results for other protocol ids are ignored.
        if (request.protocolId == 5044) {
            // listView is null only before the first 5044 result, so the view setup, the data
            // fetch and the tick registration each happen once.
            if (this.listView == null) {
                this.data = (BattleListResponse) NetworkManager.getInstance().createRequest(5044);
                this.dialogHelper = ListViewFactory.newSizedView(PanelSize.MIDDLE);
                this.dialogHelper.setEmptyMessage(StringIds.listDialogEmpty);
                this.listView = this.dialogHelper.getListView();
                this.listView.setAdapter(this.adapter);
                this.listView.setClickable(false);
                this.listView.setDividerHeight(0);
                this.listView.setBackgroundColor(this.context.getResources().getColor(ColorIds.panelBackground));
                setContent(this.dialogHelper.getRoot());
                TickScheduler.getInstance().registerObserver(StateCodes.TICK, this);
            }
            refreshList();
            hideLoading();
            GameActivity.instance.hideLoadingOverlay();
            // After a result, keepIndicator is false, so emptying the new entries can hide the
            // indicator again.
            LayoutView.keepIndicator = false;
        }
    }

    @Override
    public final void refresh() {
        // loading is cleared here, so later refresh calls take the else branch and only redraw,
        // and only once the list view exists.
        if (this.loading && !this.shownLoading) {
            showLoading();
            this.loading = false;
            onLoaded();
        } else if (this.listView != null) {
            refreshList();
        }
    }

    @Override
    public final void onLoaded() {
        NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{5044});
    }

    @Override
    public final void onDestroy() {
        // Unsubscribing before super.onDestroy stops ticks from reloading a destroyed dialog.
        TickScheduler.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public final void update(Observable observable, Object data) {
        // Reload the list every 30 ticks
        if (this.refreshCounter >= 30) {
            // The check comes before the increment. After a reload the counter restarts at 1, so
            // the next reload comes 30 ticks later.
            this.refreshCounter = 0;
            GameActivity.instance.showLoadingOverlay();
            onLoaded();
        }
        this.refreshCounter++;
    }
}
