/*
 * Recruit tab holding a pull-to-refresh paged view of RecruitAdapter rows. It is also the callback
 * for the reinforce (11010) and dismiss (11011) requests that its rows send. Each of those results
 * triggers a 11027 request with this panel as callback. When that result returns, the top popup
 * resumes, the loading overlay hides, and main UI tasks are refreshed.
 */
package com.belleria.war2victory.game.ui.armydeploy;

import android.content.Context;
import android.view.View;

import com.belleria.framework.view.PullPagedView;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.mainui.MainUiManager;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup.TabItem;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;

public final class RecruitPanel extends TabItem implements ProtocolCallback {
    private RecruitAdapter adapter;
    /**
     * RecruitAdapter uses this to inflate rows and read strings.
     */
    final Context activityContext;
    private PullPagedView dialog;

    public RecruitPanel(Context context) {
        super(context, StringIds.recruitLabel);
        this.activityContext = context;
    }

    @Override
    public final View createSummaryView() {
        return null;
    }

    // After a reinforce or dismiss request the officer list is reloaded before the UI is refreshed.
    @Override // com.belleria.war2victory.net.ProtocolCallback
    public final void onResult(ProtocolRequest protocolRequest) {
        switch (protocolRequest.protocolId) {
            case 11010:
                // stateCode is not checked here; the list reload is requested whatever the result.
                NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{11027});
                return;
            case 11011:
                NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{11027});
                return;
            case 11027:
                // This step hides the loading overlay that the confirm listeners showed.
                PopupView.resumeTop();
                GameActivity.instance.hideLoadingOverlay();
                MainUiManager.getInstance().refreshTasksDelayed();
                return;
            default:
                return;
        }
    }

    @Override
    public final View createBodyView() {
        this.adapter = new RecruitAdapter(this);
        this.dialog = new PullPagedView(this.context, this.adapter);
        this.dialog.setItemCount(StringIds.recruitListHeader);
        // The page setup uses the adapter's count, which the adapter's constructor has already
        // filled.
        this.dialog.setCurrentPage(this.adapter.getCount());
        this.dialog.pullPager.onRefreshComplete();
        return this.dialog.getRootView();
    }

    @Override
    public final void refresh() {
        // adapter and dialog come from createBodyView, so that must run before this.
        this.adapter.refreshItems();
        this.dialog.refresh();
    }
}
