/*
 * Shows the player's armies in a pull-to-load paged list whose countdowns tick live. The 3010
 * request object supplies the route data and the paging counters. Each pull asks for the next
 * level, and when the reply arrives onResult appends the new rows through the adapter. A tick
 * observer, registered in createBodyView and removed in onDestroy, lowers every row's countdown
 * and drops finished rows. Tapping a row's icon sends 3011, and its reply opens a RecruitDialog
 * parented to the ReinforceDialog given at construction.
 */
package com.belleria.war2victory.game.ui.march;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belleria.framework.view.PullPagedView;
import com.belleria.framework.view.RefreshListener;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.message.army.RequestMessage3010;
import com.belleria.war2victory.game.timer.StateCodes;
import com.belleria.war2victory.game.timer.TickScheduler;
import com.belleria.war2victory.game.ui.popup.TabItem;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public final class ArmyListDialog extends TabItem implements RefreshListener, ProtocolCallback, Observer {

    private ArmyAdapter adapter;
    final RequestMessage3010 data;
    private final ReinforceDialog troopSet;
    /**
     * Shared with ArmyAdapter, which appends to it; update removes expired rows from it.
     */
    ArrayList entries;
    final Context context16;
    private PullPagedView listView;

    public ArmyListDialog(Context context, ReinforceDialog dialog) {
        super(context, StringIds.armyListTitle);
        context16 = context;
        troopSet = dialog;
        entries = new ArrayList();
        data = (RequestMessage3010) NetworkManager.getInstance().createRequest(3010);
    }

    @Override
    public final View createSummaryView() {
        View entryView = View.inflate(context16, LayoutIds2.armyListSummary, null);
        TextView countText = (TextView) entryView.findViewById(ViewIds.armyCount);
        // The army count shown comes from levelA of the 3010 object.
        countText.setText(String.format(context16.getString(StringIds.armyCountFormat), data.levelA));
        return entryView;
    }

    @Override
    public final void onResult(ProtocolRequest request) {
        GameActivity activity = GameActivity.instance;
        switch (request.protocolId) {
            case 3010:
                // New rows are appended before the list is redrawn. The pull indicator and the
                // overlay are cleared only after that.
                adapter.loadEntries();
                listView.refresh();
                listView.pullPager.onRefreshComplete();
                activity.hideLoadingOverlay();
                break;
            case 3011:
                activity.hideLoadingOverlay();
                // The new dialog copies its title from troopSet's title view.
                RecruitDialog dialog = new RecruitDialog(context16, troopSet);
                dialog.showNow();
                break;
        }
    }

    @Override
    public final View createBodyView() {
        // adapter and listView are assigned only here, and onResult and refresh use them without a
        // null check, so both depend on this method having run.
        adapter = new ArmyAdapter(this);
        listView = new PullPagedView(GameActivity.instance, 2, adapter);
        listView.setItemCount(StringIds.pagedListText);
        listView.setRefreshListener(this);
        listView.setCurrentPage(entries.size());
        RequestMessage3010 message = (RequestMessage3010) NetworkManager.getInstance().createRequest(3010);
        listView.setCurrentPage(message.levelC * 10);
        // This registration is undone in onDestroy.
        TickScheduler.getInstance().registerObserver(StateCodes.armyTick, this);
        return listView.getRootView();
    }

    @Override
    public final void refresh() {
        listView.refresh();
    }

    @Override
    public final void onRefresh() {
        RequestMessage3010 dataset = (RequestMessage3010) NetworkManager.getInstance().createRequest(3010);
        // Example: with levelB 1 and levelC 3, the next two pulls send levels 2 and 3. The third
        // pull finds levelB equal to levelC, so it just ends the pull animation and sends nothing.
        if (dataset.levelB < dataset.levelC) {
            GameActivity.instance.showLoadingOverlay();
            // The pre-increment stores the new level in levelB before it is passed on.
            dataset.setLevelValue(++dataset.levelB);
            NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{3010});
        } else {
            listView.pullPager.onRefreshComplete();
        }
    }

    @Override
    public final void onDestroy() {
        TickScheduler.getInstance().deleteObserver(this);
    }

    @Override
    public final void update(Observable observable, Object data) {
        // A row already at zero or below is removed without being lowered first.
        if (entries != null && entries.size() > 0) {
            // count down every entry and drop the expired ones
            int n = 0;
            while (n < entries.size()) {
                if (((ArmyEntry) entries.get(n)).remaining > 0) {
                    ((ArmyEntry) entries.get(n)).remaining -= 1000;
                }
                if (((ArmyEntry) entries.get(n)).remaining <= 0) {
                    entries.remove(n);
                    // Stepping n back cancels the increment below, so the row shifted into slot n
                    // is checked next. With countdowns 1000, 500 and 5000, the first two are
                    // removed and one row is left at 4000.
                    --n;
                }
                ++n;
            }
            // update may fire before createBodyView has built the list.
            if (listView != null) {
                listView.refresh();
            }
        }
    }
}
