/*
 * A singleton that follows alert records from three requests held by NetworkManager: 19008 for the
 * current order, 19007 for the pending order and 20002 for the records. reload re-reads them,
 * indexes some records by id and starts tracking the timed ones. As a TickScheduler observer,
 * update either asks the server for all three lists every 30 ticks, or advances the tracked timers
 * and calls onUpdate on each callback. TaskRefreshListener reloads when the 19008 answer arrives
 * and calls onStart. The manager leaves the scheduler once it has no callbacks and no tracked
 * records.
 */
package com.belleria.war2victory.game.task;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.report.AlertRecord;
import com.belleria.war2victory.protocol.report.AlarmListProtocol;
import com.belleria.war2victory.e.a.battle.BattleRoundLog;
import com.belleria.war2victory.e.a.battle.BattleRoundSummary;
import com.belleria.war2victory.net.protocol.GroupListResponse;
import com.belleria.war2victory.net.protocol.ListResponse;
import com.belleria.war2victory.game.timer.TickScheduler;
import com.belleria.war2victory.game.ui.events.IntelPanel;
import com.belleria.war2victory.notify.NotificationHelper;
import com.belleria.war2victory.util.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Tracks the alert records of the battle lists, counts their timers down on each
 * scheduler tick and notifies the registered callbacks.
 */
public final class TaskManager implements ProtocolCallback, Observer {
    // ======================== Static attributes ======================//
    private static TaskManager instance_tm = null;
    // ======================== Instance attributes ====================//
    private int ticks = 0;
    /**
     * Aliases listCmd.order and is re-read by getTasks; it may be null straight after reload.
     */
    private List currentTasks;
    /**
     * Aliases infoCmd.order and is re-read by getPendingTasks.
     */
    private List pendingTasks;
    /**
     * Aliases unitCmd.records as of the last reload.
     */
    private List finishedTasks;
    /**
     * Keyed by record id and rebuilt by each reload from the current list only.
     */
    private Map  tasksById;
    private BattleRoundLog    infoCmd; // 待执行军情
    private BattleRoundSummary       listCmd; // 当前军情
    private AlarmListProtocol   unitCmd;
    /**
     * Holds TaskCallback objects; adding, removing and notifying them happen under
     * synchronized(this).
     */
    List observers = new ArrayList();
    /**
     * Records whose timers update advances, keyed by record id. Entries leave only through
     * finishTimedOut.
     */
    private Map runningById = new HashMap(3);
    /**
     * Receives the answers to requestRefresh, so a refresh ends in reload.
     */
    private TaskRefreshListener listener = new TaskRefreshListener(this, (byte)0);
    private NetworkManager net = NetworkManager.getInstance();

    // ======================== Constructors ===========================//
    private TaskManager() {
        // Casts the held requests for 19007, 19008 and 20002, so NetworkManager must create those
        // types before the first getInstance call.
        this.reload();
    }
    public static TaskManager getInstance() {
        if(instance_tm == null) {
            instance_tm = new TaskManager();
        }

        return instance_tm;
    }
    // ======================== Private methods ========================//
    private void addTasks(List records) {
        if(records != null) {
            for(int index = 0; index < records.size(); ++index) {
                AlertRecord record = (AlertRecord)records.get(index);
                if(record.status == 0 || record.status == 1 || record.status == 3) {
                    if(record.status == 1) {
                        // A running record's elapsed time is rebuilt from the game clock. For
                        // example, game time 50000 and record time 20000 give 30000.
                        record.elapsed = GameActivity.getElapsedTime() - record.time;
                    }
                    this.runningById.put(record.id, record);
                }
            }
        }

    }
    /**
     * Advances the timers of the tracked records by one tick. The first record whose
     * countdown runs out is announced, dropped from tracking and triggers a refresh.
     */
    private boolean finishTimedOut(List records) {
        boolean finished = false;

        if(records != null) {
            for(int index = 0; index < records.size(); ++index) {
                AlertRecord record = (AlertRecord)records.get(index);
                if(this.runningById.containsKey(record.id)) {
                    // Status 1 counts elapsed up by 1000 per tick. Statuses other than 0, 1 and 3
                    // are left unchanged.
                    if(record.status != 0 && record.status != 3) {
                        if(record.status == 1) {
                            record.elapsed += 1000L;
                        }
                    } else if((record.expireTime -= 1L) < 0L) {
                        if(record.status == 0 || record.status == 3) {
                            if(record.expireTime > 0L) {
                                record.expireTime -= 1L;
                            } else {
                                // A status 0 record picks its message by kind, and an unknown kind
                                // keeps noticeDefault. A status 3 record is announced only when
                                // hasExtra is 0.
                                int messageId = StringIds.noticeDefault;
                                int titleId = StringIds.noticeTitle;
                                if(record.status == 0) {
                                    switch(record.kind) {
                                    case 0:
                                    case 1:
                                        messageId = StringIds.noticeKindZeroOrOne;
                                        break;
                                    case 2:
                                        messageId = StringIds.noticeKindTwo;
                                        break;
                                    case 3:
                                        messageId = StringIds.noticeKindThree;
                                        break;
                                    case 4:
                                        messageId = StringIds.noticeDefault;
                                        break;
                                    default:
                                        break;
                                    }

                                    NotificationHelper.showStringResource(titleId, messageId);
                                } else if(record.hasExtra == 0) {
                                    messageId = StringIds.noticeStateThree;
                                    NotificationHelper.showStringResource(titleId, messageId);
                                }
                            }
                        }

                        // The break means at most one record finishes per call.
                        this.runningById.remove(Long.valueOf(record.id));
                        // With no callbacks and nothing left to time, the manager stops taking
                        // ticks.
                        if(this.observers.size() <= 0 && this.runningById.size() <= 0) {
                            TickScheduler.getInstance().deleteObserver(this);
                        }

                        finished = true;
                        break;
                    }
                }
            }

            // A finish asks the server for fresh lists; the listener's reload then picks up the
            // new statuses.
            if(finished) {
                this.requestRefresh();
            }

            return finished;
        }

        return finished;
    }
    /**
     * Rebuilds state from the held request objects, so the lists reflect the latest answers.
     * tasksById keeps statuses 0, -10 and 3. runningById is only added to, so records from older
     * lists remain tracked until they time out.
     */
    final void reload() {
        this.infoCmd = (BattleRoundLog)this.net.createRequest(19007);
        this.listCmd = (BattleRoundSummary)this.net.createRequest(19008);
        this.unitCmd = (AlarmListProtocol)this.net.createRequest(20002);
        this.currentTasks = this.listCmd.order;
        this.pendingTasks = this.infoCmd.order;
        this.finishedTasks = this.unitCmd.records;
        if(this.tasksById == null) {
            this.tasksById = new HashMap(5);
        }

        this.tasksById.clear();
        // getTasks is used rather than the field so that a null order becomes an empty list.
        Iterator iterator = this.getTasks().iterator();

        while(iterator.hasNext()) {
            AlertRecord record = (AlertRecord)iterator.next();
            if(record.status == 0 || record.status == -10 || record.status == 3) {
                this.tasksById.put(Long.valueOf(record.id), record);
            }
        }

        this.addTasks(this.currentTasks);
        // pendingTasks may still be null here, which addTasks ignores.
        this.addTasks(this.pendingTasks);
    }
    private void requestRefresh() {
        // The listener, not this manager, gets these answers, so onResult's 19008 chain does not
        // run for a refresh.
        this.net.sendByIdsFlagged(false, this.listener, new int[]{19007, 19008, 20002});
    }
    /**
     * Searches the current list first, then the pending list, skipping null entries. For example,
     * an id present in both lists returns the current record, and an id in neither returns null.
     */
    public final AlertRecord findTaskById(long id) {
        Iterator iterator = this.getTasks().iterator();

        AlertRecord record;
        do {
            if(!iterator.hasNext()) {
                iterator = this.getPendingTasks().iterator();

                do {
                    if(!iterator.hasNext()) {
                        return null;
                    }

                    record = (AlertRecord)iterator.next();
                } while(record == null || record.id != id);

                return record;
            }

            record = (AlertRecord)iterator.next();
        } while(record == null || record.id != id);

        return record;
    }
    @Override
    public final void onResult(ProtocolRequest request) {
        // The chain runs as follows: a 19008 answer sends 18005 with count 1; a successful 18005
        // sends 18010; a successful 18010 opens IntelPanel. A failed step shows the server
        // message.
        switch(request.protocolId) {
        case 18005:
            if(request.stateCode == 1) {
                GroupListResponse groupCmd = (GroupListResponse)NetworkManager.getInstance().createRequest(18010);
                // The type is 1, and the second value is taken from the request's own getCount.
                groupCmd.setTypeAndPage(1, groupCmd.getCount());
                NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{18010});
                return;
            }

            DialogHelper.showMessage(request.message);
            return;
        case 18010:
            if(request.stateCode == 1) {
                (new IntelPanel()).showNow();
                GameActivity.instance.hideLoadingOverlay();
                return;
            }

            DialogHelper.showMessage(request.message);
            return;
        case 19008:
            ListResponse countCmd = (ListResponse)NetworkManager.getInstance().createRequest(18005);
            countCmd.setCount(1);
            NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{18005});
        default:
            return;
        }
    }
    // ======================== Other methods ==========================//
    public final void addObserver2(TaskCallback callback) {
        // java.util.Observable.addObserver ignores a duplicate, so calling this again only adds
        // another callback.
        synchronized(this) {
            this.observers.add(callback);
            TickScheduler.getInstance().addObserver(this);
        }
    }
    public final void refresh() {
        this.reload();
    }
    public final void removeObserver(TaskCallback callback) {
        synchronized(this) {
            this.observers.remove(callback);
            // The manager stays on the scheduler while any record is still being timed.
            if(this.observers.size() <= 0 && this.runningById.size() <= 0) {
                TickScheduler.getInstance().deleteObserver(this);
            }
        }
    }
    public final List getTasks() {
        this.currentTasks = this.listCmd.order;
        if(this.currentTasks == null) {
            this.currentTasks = new ArrayList(0);
        }

        return this.currentTasks;
    }
    /**
     * Reads the field as set by the last getTasks or reload, keeping only status 1 records.
     */
    public final ArrayList getActiveTasks() {
        ArrayList active = new ArrayList(3);

        for(int index = 0; index < this.currentTasks.size(); ++index) {
            AlertRecord record = (AlertRecord)this.currentTasks.get(index);
            if(record.status == 1) {
                active.add(record);
            }
        }

        return active;
    }
    public final List getPendingTasks() {
        this.pendingTasks = this.infoCmd.order;
        if(this.pendingTasks == null) {
            this.pendingTasks = new ArrayList(0);
        }

        return this.pendingTasks;
    }
    public final List getFinishedTasks() {
        if(this.finishedTasks == null) {
            this.finishedTasks = new ArrayList(0);
        }

        return this.finishedTasks;
    }
    public final List getAllTasks() {
        if(this.tasksById == null) {
            this.tasksById = new HashMap(5);
        }

        // The values come out in HashMap order, not in list order.
        ArrayList all = new ArrayList();
        Iterator iterator = this.tasksById.keySet().iterator();

        while(iterator.hasNext()) {
            Long key = (Long)iterator.next();
            all.add(this.tasksById.get(key));
        }

        return all;
    }
    @Override
    public final void update(Observable observable, Object data) {
        // every 30 ticks the lists are reloaded from the server while callbacks are registered
        ++this.ticks;
        // ticks grows on every call. With a callback registered, ticks 1 to 29 advance the timers
        // and tick 30 refreshes instead and resets the count. Without callbacks the timers advance
        // on every tick and no refresh happens here.
        if(this.observers.size() > 0 && this.ticks >= 30) {
            ticks = 0;
            this.requestRefresh();
        } else if (runningById != null && runningById.size() > 0) {
            // The pending list is checked only when no current record finished in this tick.
            boolean flag = finishTimedOut(currentTasks);
            if (!flag)
                finishTimedOut(pendingTasks);

            synchronized (this){
                for (int i = 0; i < observers.size(); i++)
                    ((TaskCallback)observers.get(i)).onUpdate();

            }
        }
    }
}
