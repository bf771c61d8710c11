/*
 * Tab that shows the full officer list in a pull-to-refresh paged view. Its data is the
 * EntryListReply object obtained from createRequest(11027) in the constructor. When a 11027 result
 * arrives with stateCode 1, the tab refreshes its view. The adapter and view exist only after
 * createBodyView.
 */
package com.belleria.war2victory.game.ui.armydeploy;

import android.content.Context;
import android.view.View;

import com.belleria.framework.view.PullPagedView;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.popup.TabItem;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.protocol.city.EntryListReply;
import com.belleria.war2victory.net.protocol.city.OfficerInfo;

import java.util.List;

public final class OfficerListPanel extends TabItem implements ProtocolCallback {
    private OfficerCardAdapter adapter;
    private final Context activityContext;
    private PullPagedView dialog;
    /**
     * Taken once in the constructor. findOfficerById scans this same object's entries, so it sees
     * whatever the object holds when it is called.
     */
    EntryListReply officers;

    public OfficerListPanel(Context context) {
        super(context, StringIds.officerListTitle);
        this.activityContext = context;
        this.officers = (EntryListReply) NetworkManager.getInstance().createRequest(11027);
    }

    // Looks up an officer of the panel's list by id; null if there is none.
    static OfficerInfo findOfficerById(OfficerListPanel officerListPanel, long officerId) {
        List entries = officerListPanel.officers.entries;
        for (int i = 0; i < entries.size(); i++) {
            OfficerInfo officerInfo = (OfficerInfo) entries.get(i);
            if (officerInfo.id == officerId) {
                return officerInfo;
            }
        }
        return null;
    }

    @Override
    public final View createSummaryView() {
        // No summary view; the tab shows only its body.
        return null;
    }

    @Override // com.belleria.war2victory.net.ProtocolCallback
    public final void onResult(ProtocolRequest protocolRequest) {
        // Any other protocol, or a 11027 result with another stateCode, leaves the view untouched.
        if (protocolRequest.protocolId == 11027 && protocolRequest.stateCode == 1) {
            refresh();
        }
    }

    @Override
    public final View createBodyView() {
        this.adapter = new OfficerCardAdapter(this, this.activityContext);
        this.dialog = new PullPagedView(GameActivity.instance, this.adapter);
        this.dialog.setItemCount(StringIds.officerListHeader);
        this.dialog.setCurrentPage(this.officers.entryCount);
        this.dialog.pullPager.onRefreshComplete();
        return this.dialog.getRootView();
    }

    @Override
    public final void refresh() {
        // adapter and dialog are both set in createBodyView, so this check makes refresh a no-op
        // until the body has been built.
        if (this.adapter != null) {
            this.dialog.refresh();
        }
    }
}
