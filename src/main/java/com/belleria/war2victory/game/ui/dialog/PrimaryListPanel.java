/*
 * Loading panel that lists groups of type 1. onLoaded() marks request 5008 with that type and
 * sends it, with this panel as the receiver of the result. onResult() builds the list on the first
 * reply and refreshes it on every reply, and the footer button opens a SendInputDialog for the
 * same type.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet.GroupPacket;
import com.belleria.war2victory.game.ui.popup.LoadingPanel;

/**
 * 类型 1 的列表对话框
 * 
 */
public final class PrimaryListPanel extends LoadingPanel {
    private ListAdapterForPanel listAdapter;
    private ListPanel dialog;
    /**
     * Type set on request 5008 and given to the list adapter; the footer listener passes the same
     * value 1.
     */
    private final byte type = 1;

    public PrimaryListPanel(Context context) {
        super(context, StringIds.primaryListTitle);
    }

    private void refreshList() {
        // Does nothing before the first 5008 reply has created the adapter and the list panel.
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
            dialog.updateVisibility();
        }
    }

    // 创建按钮
    @Override
    public final View createSummaryView() {
        View view = View.inflate(context, LayoutIds.listPanelBottom, null);
        Button button = (Button) view.findViewById(ViewIds.listPanelButton);
        button.setText(StringIds.primaryListButton);
        button.setOnClickListener(new PrimaryListPanelButtonListener(this));
        return view;
    }

    @Override
    public final void onResult(ProtocolRequest request) {
        switch (request.protocolId) {
        case 5008:
            // The list panel and adapter are built once; later replies reuse them and only
            // refresh.
            if (dialog == null) {
                dialog = ListPanel.create(PanelSize.MIDDLE);
                ListView listview = dialog.getListView();
                listAdapter = new ListAdapterForPanel(type, context, getOwner());
                listview.setAdapter(listAdapter);
                setContent(dialog.getRoot());
            }

            refreshList();
            // Both the panel's own loading view and the activity-wide overlay are hidden once data
            // arrives.
            hideLoading();
            GameActivity.instance.hideLoadingOverlay();
            break;
        }
    }

    @Override
    public final void refresh() {
        // When a load is pending and its spinner is not yet shown, the spinner is shown, the flag
        // is cleared so this branch runs once, and the request is sent. Later calls only refresh
        // the list.
        if (loading && !shownLoading) {
            showLoading();
            loading = false;
            onLoaded();
        }
        else {
            refreshList();
        }
    }

    @Override
    public final void onLoaded() {
        ((GroupPacket) NetworkManager.getInstance().createRequest(5008)).setSelected(type);
        // The type is set on the request object before it is sent.
        NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] {5008});
    }
}
