/*
 * Queue tab of the tech dialog: it shows cityData.queueTasks in a PullPagedView through
 * QueueListAdapter and listens to the TickScheduler's queue-list tick. On each tick, update drops
 * unfinished tasks whose time has run out. A drop schedules DelayedRefresh one second later, which
 * re-requests protocol 17001 with this tab as callback; a tick with no drop just redraws. onResult
 * handles that 17001 reply.
 */
package com.belleria.war2victory.game.ui.queue;

import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;

import com.belleria.framework.view.PullPagedView;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.data.net.tech.CityData;
import com.belleria.war2victory.data.net.tech.QueueTask;
import com.belleria.war2victory.game.timer.StateCodes;
import com.belleria.war2victory.game.timer.TickScheduler;
import com.belleria.war2victory.game.ui.popup.TabItem;

import java.util.Observable;
import java.util.Observer;

public final class QueueDialog
extends TabItem
implements ProtocolCallback, Observer
{
    /**
     * CityData from createRequest(4001), shared with QueueListAdapter; update removes entries from
     * its queueTasks and lowers queueCount in place.
     */
    final CityData cityData;
    final TechDialog host;
    private final TickScheduler eventHub;

    private PullPagedView dialog;
    private QueueListAdapter adapter;
    /**
     * QueueListAdapter puts the row view it built most recently here, always under key 0.
     */
    SparseArray holderCache;

    public QueueDialog(Context context, TechDialog host) {
        super(context, StringIds.queueTabTitle);
        this.host = host;
        eventHub = TickScheduler.getInstance();
        cityData = (CityData) NetworkManager.getInstance().createRequest(4001);
        holderCache = new SparseArray();
    }

    @Override
    public View createSummaryView() {
        return null;
    }

    @Override
    public View createBodyView() {
        adapter = new QueueListAdapter(this);

        dialog = new PullPagedView(
                GameActivity.instance, 2, adapter);
        dialog.pullPager.onRefreshComplete();
        dialog.setCurrentPage(adapter.getCount());

        // update() removes this observer once the queue is empty with nothing finished, and
        // onDestroy when the window hides.
        eventHub.registerObserver(StateCodes.queueListTick, this);

        dialog.setItemCount(StringIds.queueEmptyText);
        return dialog.getRootView();
    }

    @Override
    public void refresh() {
        dialog.refresh();
    }

    @Override
    public void onDestroy() {
        eventHub.deleteObserver(this);
    }

    @Override
    public void onResult(ProtocolRequest request) {
        if (request.protocolId == 17001) {
            final CityData data = (CityData) NetworkManager.getInstance().createRequest(4001);
            // A queue count of zero or less after the reply triggers a tech refresh. The overlay
            // shown by DelayedRefresh is hidden either way, and other protocol ids are ignored
            // here.
            if (data.queueCount <= 0) {
                TechManager.getInstance().refreshTechs();
            }
            GameActivity.instance.hideLoadingOverlay();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        boolean hasFinished = false;
        // Unfinished tasks with remaining time at or below zero are removed, and i steps back so
        // the task shifted into slot i is still checked; finished tasks stay. For example, [A 0s,
        // B 30s] drops A, lowers queueCount from 2 to 1, then checks B.
        for (int i = 0; i < cityData.queueTasks.size(); ++i) {
            final QueueTask item = (QueueTask) cityData.queueTasks.get(i);
            if (!item.finished) {
                if (item.remainingTime <= 0) {
                    cityData.queueTasks.remove(i);
                    hasFinished = true;
                    --cityData.queueCount;
                    --i;
                }
            }
        }

        boolean empty = true;
        if (cityData.queueTasks.size() > 0) {
            empty = false;
        }

        // Stops observing only on a tick that finds the list empty and removed nothing. If the
        // last task goes on this tick, the observer stays and the next tick unregisters it. This
        // branch also sets autoRefresh on tab 1 of the owning TechDialog, cast to RequirementsTab.
        if (empty && !hasFinished) {
            TechManager.getInstance().refreshTechs();
            final RequirementsTab reqTab = (RequirementsTab) ((TechDialog) getOwner()).getTab(1);
            ((RequirementsTab) reqTab).autoRefresh = true;
            eventHub.deleteObserver(this);
        }

        // A removal defers the refresh by 1000 ms on the main looper through DelayedRefresh;
        // otherwise the list is redrawn at once to show the new times.
        if (hasFinished) {
            final Handler handler = new Handler(
                    GameActivity.instance.getMainLooper());
            handler.postDelayed(new DelayedRefresh(this), 1000L);
        } else {
            dialog.refresh();
        }
    }
}
