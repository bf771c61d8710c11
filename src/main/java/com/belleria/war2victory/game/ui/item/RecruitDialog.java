/*
 * Recruit panel that loads a paged troop list through protocol 12005 and shows it in a
 * pull-to-refresh PullPagedView. onLoaded sends the first request. onResult builds the
 * TroopListAdapter and the view on the first response and refreshes them on later ones, reading
 * the page from the 12005 request object. Pulling calls onRefresh, which asks for the entries
 * after the last rank received, and the answer returns through onResult.
 */
package com.belleria.war2victory.game.ui.item;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.belleria.framework.view.PullPagedView;
import com.belleria.framework.view.RefreshListener;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.info.ListAckProtocol;
import com.belleria.war2victory.game.ui.popup.LoadingPanel;

public final class RecruitDialog extends LoadingPanel implements RefreshListener {

    private PullPagedView dialog;
    private TroopListAdapter list;
    private int level;

    public RecruitDialog(Context context) {
        super(context, StringIds.pC);
    }

    @Override
    public final View createSummaryView() {
        View rootView = View.inflate(context, LayoutIds2.gJ, null);

        ((Button) rootView.findViewById(ViewIds.eN)).setOnClickListener(new OpenPanelClickListener(this));

        return rootView;
    }

    @Override
    public final void onResult(ProtocolRequest protocol) {
        switch (protocol.protocolId) {
        case 12005:
            // The first response creates the adapter and the view and installs them as content.
            // The adapter's constructor already reads the loaded entries, so refreshData is not
            // needed here.
            if (dialog == null) {
                list = new TroopListAdapter(getOwner());
                dialog = new PullPagedView(GameActivity.instance, 2,
                        list);
                dialog.setItemCount(StringIds.jv);
                dialog.setRefreshListener(this);
                ListAckProtocol listAck = (ListAckProtocol) NetworkManager.getInstance()
                        .createRequest(12005);
                dialog.setCurrentPage(listAck.version);
                setContent(dialog.getRootView());
            } else {
                refreshData();
            }

            // Kept for onRefresh, which requests from one past this rank.
            level = ((ListAckProtocol) protocol).rank;

            hideLoading();
            GameActivity.instance.hideLoadingOverlay();
            break;
        }
    }

    @Override
    public final void refresh() {
        // A panel still marked loading whose spinner is not yet shown shows it and sends the
        // request; other calls redraw from data already received.
        if (loading && !shownLoading) {
            showLoading();
            loading = false;
            onLoaded();
        } else {
            refreshData();
        }
    }

    private void refreshData() {
        // Does nothing before the first response has built the list. refreshItems appends or
        // replaces entries, then the page number, the view and the pull indicator are updated.
        if (list != null) {
            ListAckProtocol listAck = (ListAckProtocol) NetworkManager.getInstance()
                    .createRequest(12005);
            list.refreshItems();
            dialog.setCurrentPage(listAck.version);
            dialog.refresh();
            dialog.pullPager.onRefreshComplete();
        }
    }

    @Override
    public final void onLoaded() {
        NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 12005 });
    }

    @Override
    public final void onRefresh() {
        GameActivity.instance.showLoadingOverlay();
        ListAckProtocol listAck = (ListAckProtocol) NetworkManager.getInstance()
                .createRequest(12005);
        // Example: after a response with rank 20, the next request's sequence is 21.
        listAck.setSequence(level + 1);
        NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 12005 });
    }
}
