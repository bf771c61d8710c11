/*
 * Loading panel that lists groups of type 2. onLoaded() marks request 5008 with that type and
 * sends it, with this panel as the receiver. Each 5008 reply reaches onResult(), which builds the
 * list panel and adapter once and then refreshes them. The footer button opens a SendInputDialog
 * for type 2.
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
 * 类型 2 的列表对话框
 * 
 */
public final class SecondaryListPanel extends LoadingPanel {
    private ListAdapterForPanel listAdapter;
    private ListPanel dialog;
    /**
     * Type 2 is both set on request 5008 and given to the adapter; the footer listener passes the
     * same value.
     */
    private final byte type = 2;
    final Context ownerContext;

    // 创建对话框
    public SecondaryListPanel(Context context) {
        super(context, StringIds.secondaryListTitle);
        ownerContext = context;
    }

    // 更新列表界面元素
    private void refreshList() {
        // Checks dialog rather than the adapter; both are assigned in the same block of
        // onResult(), so either one marks that the first reply has arrived.
        if (dialog != null) {
            listAdapter.notifyDataSetChanged();
            dialog.updateVisibility();
        }
    }

    // 对话框按钮
    @Override
    public final View createSummaryView() {
        View view = View.inflate(ownerContext, LayoutIds.listPanelBottom, null);
        Button button = (Button) view.findViewById(ViewIds.listPanelButton);
        button.setOnClickListener(new SecondaryListPanelButtonListener(this));
        button.setText(StringIds.secondaryListButton);
        return view;
    }

    @Override
    public final void onResult(ProtocolRequest request) {
        switch (request.protocolId) {
        case 5008:
            // Built only on the first reply; later replies refresh the existing list.
            if (dialog == null) {
                listAdapter = new ListAdapterForPanel(type, ownerContext, getOwner());
                dialog = ListPanel.create(PanelSize.MIDDLE);
                ListView listview = dialog.getListView();
                listview.setAdapter(listAdapter);
                setContent(dialog.getRoot());
            }

            refreshList();
            hideLoading();
            // Hides the activity-wide overlay as well as this panel's own loading view.
            GameActivity.instance.hideLoadingOverlay();
            break;
        }
    }

    @Override
    public final void refresh() {
        // The load runs once, because the flag is cleared before onLoaded() sends the request;
        // later refreshes only update the list.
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
        // The type is set on the shared request object before the send, and this panel is passed
        // as the receiver of the reply.
        NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{5008});
    }
}
