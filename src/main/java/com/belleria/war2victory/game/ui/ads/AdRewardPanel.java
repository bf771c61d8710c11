/*
 * Shows a tab listing reward entries from the BuildingListResponse for protocol 16001 and keeps it
 * in step with server replies and a once-per-second tick. onResult routes replies: a 16001 reply
 * refreshes the list, a 16002 reply requests 2026 and 16001 again, and a 16008 reply either opens
 * a confirm dialog whose ClaimClickListener sends 16008 back, or requests 16001 again.
 * createBodyView builds the list and registers with TickScheduler when tileType is positive.
 * update then ages entries and deregisters once the list is empty, while RewardListAdapter reads
 * the same panel.rewardData field on every bind.
 */
package com.belleria.war2victory.game.ui.ads;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.e.a.cityproto.NameRequest;
import com.belleria.war2victory.e.a.cityproto.BuildingEntry;
import com.belleria.war2victory.e.a.cityproto.BuildingListResponse;
import com.belleria.war2victory.game.timer.StateCodes;
import com.belleria.war2victory.game.timer.TickScheduler;
import com.belleria.war2victory.game.ui.popup.TabItem;
import com.belleria.war2victory.util.DialogHelper;

import java.util.Observable;
import java.util.Observer;

/**
 * Reward tab. Shows BuildingListResponse entries, reacts to protocol replies, and counts down active
 * entries on each tick while registered.
 */
public final class AdRewardPanel extends TabItem implements ProtocolCallback, Observer {
    private RewardListAdapter adapter;
    private ListView listView;
    /**
     * Id sent with the 16008 claim by ClaimClickListener; starts at 0.
     */
    long rewardId;
    final Context panelContext;
    BuildingListResponse rewardData;

    public AdRewardPanel(Context context) {
        super(context, StringIds.rewardTabTitle);
        this.rewardId = 0L;
        this.panelContext = context;
        // RewardListAdapter's constructor assigns this field again from the same
        // createRequest(16001) call.
        this.rewardData = (BuildingListResponse) NetworkManager.getInstance().createRequest(16001);
    }

    @Override
    public final View createSummaryView() {
        return null;
    }

    @Override
    public final void onResult(ProtocolRequest request) {
        switch (request.protocolId) {
            case 16001:
                GameActivity.instance.hideLoadingOverlay();
                this.refresh();
                break;
            case 16002:
                NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{2026, 16001});
                break;
            case 16008:
                if (request.stateCode == 2) {
                    GameActivity.instance.hideLoadingOverlay();
                    NameRequest claim = (NameRequest) request;
                    DialogHelper.showConfirm(claim.text, new ClaimClickListener(this));
                } else {
                    NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{16001});
                }
                break;
        }
    }

    @Override
    public final View createBodyView() {
        this.adapter = new RewardListAdapter(this);
        ListPanel panel = ListPanel.create(PanelSize.MIDDLE);
        panel.setEmptyMessage(StringIds.rewardListEmpty);
        this.listView = panel.setAdapter(this.adapter);
        // update decrements tileType for each expired entry it removes; the tick observer is
        // registered here only while tileType is above zero.
        if (rewardData.tileType > 0) {
            TickScheduler.getInstance().registerObserver(StateCodes.rewardCountdown, this);
        }
        return panel.getRoot();
    }

    @Override
    public final void refresh() {
        // Requires createBodyView to have run, since adapter and listView are assigned there.
        this.adapter.notifyDataSetChanged();
        this.listView.invalidate();
    }

    // Called once per second: counts down running rewards and drops expired ones.
    @Override
    public final void update(Observable observable, Object data) {
        boolean changed = false;
        for (int i = 0; i < this.rewardData.buildings.size(); ++i) {
            if (((BuildingEntry) this.rewardData.buildings.get(i)).state != 0) {
                ((BuildingEntry) this.rewardData.buildings.get(i)).endTime -= 1000L;
                changed = true;
                if (((BuildingEntry) rewardData.buildings.get(i)).endTime <= 0L) {
                    this.rewardData.buildings.remove(i);
                    --this.rewardData.tileType;
                    // Steps back so the entry that shifted into slot i after the removal is still
                    // checked: with [A expired, B], A is removed, i goes from 0 to -1 and back to
                    // 0, and B is read next.
                    --i;
                    changed = true;
                }
            }
        }
        // Rows are rebuilt only while the list is on screen.
        if (this.listView.isShown() && changed) {
            this.adapter.notifyDataSetChanged();
        }
        if (this.rewardData.buildings.size() <= 0) {
            TickScheduler.getInstance().deleteObserver(this);
            this.listView.invalidate();
        }
    }
}
