/*
 * Lists the reinforcement plans held in the 3012 reply as a paged list with live countdowns.
 * createBodyView builds the list and registers the dialog with TickScheduler under reinforceTick.
 * On each tick, update lowers every plan's itemTime by 1000, removes finished plans and redraws.
 * onDestroy removes the registration.
 */
package com.belleria.war2victory.game.ui.march;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.belleria.framework.view.PullPagedView;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.message.army.ArmyPlanItem;
import com.belleria.war2victory.net.message.army.ArmyPlanReply;
import com.belleria.war2victory.game.timer.StateCodes;
import com.belleria.war2victory.game.timer.TickScheduler;
import com.belleria.war2victory.game.ui.popup.TabItem;

import java.util.Observable;
import java.util.Observer;

public final class ReinforcementDialog extends TabItem implements Observer {

    final ArmyPlanReply troopData;
    private ReinforcementAdapter adapter;
    private PullPagedView listView;
    final Context context15;

    public ReinforcementDialog(Context context) {
        super(context, StringIds.reinforcementTitle);
        context15 = context;
        troopData = (ArmyPlanReply) NetworkManager.getInstance().createRequest(3012);
    }

    @Override
    public final View createSummaryView() {
        // Inflated from GameActivity.instance rather than context15; no data is bound to the
        // summary.
        View entryItem = LayoutInflater.from(GameActivity.instance).inflate(LayoutIds2.reinforcementSummary, null);
        return entryItem;
    }

    @Override
    public final View createBodyView() {
        adapter = new ReinforcementAdapter(this);
        listView = new PullPagedView(GameActivity.instance, 2, adapter);
        listView.setItemCount(StringIds.pagedListText);
        // No refresh listener is set and the pull state is completed at once, so the list shows
        // only the plans already held.
        listView.setCurrentPage(troopData.planCount);
        listView.pullPager.onRefreshComplete();
        TickScheduler.getInstance().registerObserver(StateCodes.reinforceTick, this);
        return listView.getRootView();
    }

    @Override
    public final void refresh() {
        listView.refresh();
    }

    @Override
    public final void onDestroy() {
        TickScheduler.getInstance().deleteObserver(this);
    }

    @Override
    public final void update(Observable observable, Object data) {
        if (troopData.plans != null && troopData.plans.size() > 0) {
            // count down every queued entry and drop the expired ones
            int n = 0;
            // Each removal also lowers planCount, which keeps ReinforcementAdapter.getCount in
            // step. For example, plans at 1000 and 4000 leave one plan at 3000, and planCount
            // drops by one.
            while (n < troopData.plans.size()) {
                if (((ArmyPlanItem) troopData.plans.get(n)).itemTime > 0) {
                    ((ArmyPlanItem) troopData.plans.get(n)).itemTime -= 1000;
                }
                if (((ArmyPlanItem) troopData.plans.get(n)).itemTime <= 0) {
                    troopData.plans.remove(n);
                    troopData.planCount -= 1;
                    // Stepping back means the plan shifted into slot n is checked next.
                    --n;
                }
                ++n;
            }
            // update can run before createBodyView has built listView.
            if (listView != null) {
                listView.refresh();
            }
        }
    }
}
