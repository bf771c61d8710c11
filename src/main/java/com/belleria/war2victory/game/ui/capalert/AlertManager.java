/*
 * Holds the alert entries from the 20008 record, counts their timers down on each scheduler tick,
 * and asks the server for a fresh page when a timer runs out or periodically. Construction and
 * each successful refresh copy the record into the fields, and subscribe to TickScheduler when
 * some entry still has time left. An error or unregister unsubscribes. The requesting flag is set
 * by requestPage and cleared by onSuccess or onError, and requestPage runs only while it is clear.
 * Registered DataRefreshListeners get onDataRefreshed after each reload in onSuccess, and update
 * on every tick.
 */
package com.belleria.war2victory.game.ui.capalert;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.report.AlertEntryRecord;
import com.belleria.war2victory.protocol.report.AlertPageRecord;
import com.belleria.war2victory.game.common.Updatable;
import com.belleria.war2victory.game.timer.TickScheduler;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public final class AlertManager implements ResultCallback, Observer {
    protected int currentPage;
    protected int totalPages;
    protected int pageSize;
    protected List alerts;
    private boolean requesting;
    /**
     * Advances once per entry on each tick, toward the periodic refresh at 30.
     */
    private int tickCount;
    protected List listeners;

    public AlertManager() {
        requesting = false;
        tickCount = 0;
        listeners = new ArrayList(5);
        load();
    }

    /**
     * Sends nothing; it only copies what the 20008 record from createRequest holds right now.
     */
    private void load() {
        AlertPageRecord record = (AlertPageRecord) NetworkManager.getInstance().createRequest(20008);
        currentPage = record.getLogCount();
        totalPages = record.getAlarmCount();
        pageSize = record.getRewardCount();
        alerts = record.getResourceEntries();
        List entries = alerts;

        // One running timer is enough, so the loop stops at the first endTime above zero; with
        // none, this call leaves the subscription as it was.
        for (int index = 0; index < entries.size(); ++index) {
            if (((AlertEntryRecord) entries.get(index)).endTime > 0L) {
                TickScheduler.getInstance().addObserver(this);
                break;
            }
        }
    }

    /**
     * Marks a request as in flight so later ticks do not send another; onSuccess and onError clear
     * the flag. It always asks for the current page, with fixed arguments 1 and 10.
     */
    private void requestPage() {
        requesting = true;
        ResultHandler handler = new ResultHandler(this);
        int page = currentPage;
        AlertPageRecord record = (AlertPageRecord) NetworkManager.getInstance().createRequest(20008);
        record.setQuery((byte) 1, (byte) 10, page);
        NetworkManager.getInstance().sendByIdsFlagged(false, handler, new int[]{record.protocolId});
    }

    public final List getAlerts() {
        return alerts;
    }

    /**
     * A null listener is rejected here rather than failing later inside onSuccess or update.
     */
    public final void addListener(DataRefreshListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("CapAlertData addNotify(INotifier notifier), notifier is null.");
        } else {
            listeners.add(listener);
        }
    }

    @Override
    public final void onError(String message) {
        // Leaving the scheduler means ticks bring no retry after a failure; only a later load that
        // finds a running timer subscribes again.
        requesting = false;
        TickScheduler.getInstance().deleteObserver(this);
        GameActivity activity = GameActivity.instance;
        PopupManager.show(new TextPopup(GameActivity.instance, message));
    }

    /**
     * Takes any Updatable; one that was never added is ignored.
     */
    public final void removeListener(Updatable listener) {
        if (listener != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public final void unregister() {
        TickScheduler.getInstance().deleteObserver(this);
    }

    @Override
    public final void onSuccess() {
        requesting = false;
        // The reload comes first so listeners see the new list in onDataRefreshed.
        load();

        for (int index = 0; index < listeners.size(); ++index) {
            ((DataRefreshListener) listeners.get(index)).onDataRefreshed();
        }
    }

    /**
     * Counts the entry timers down each tick and requests a fresh page when one
     * runs out or after 30 counted ticks.
     */
    @Override
    public final void update(Observable observable, Object arg) {
        int listenerIndex = 0;

        // The counter moves once per entry, so with 3 entries it reaches 30 after 10 ticks; with
        // no entries nothing is counted or requested.
        for (int index = 0; index < alerts.size(); ++index) {
            ++tickCount;
            AlertEntryRecord entry = (AlertEntryRecord) alerts.get(index);
            // A running timer loses 1000 per tick; an entry at or below zero triggers a page
            // request unless one is already pending.
            if (entry.endTime > 0L) {
                entry.endTime -= 1000L;
            } else if (!requesting) {
                requestPage();
                // Skips the periodic check for the entry that just caused a request.
                continue;
            }

            if (tickCount >= 30) {
                tickCount = 0;
                if (!requesting) {
                    requestPage();
                }
            }
        }

        // Listeners are told on every tick, even when no entry changed, so countdown rows can
        // redraw.
        for (; listenerIndex < listeners.size(); ++listenerIndex) {
            ((DataRefreshListener) listeners.get(listenerIndex)).update();
        }
    }
}
