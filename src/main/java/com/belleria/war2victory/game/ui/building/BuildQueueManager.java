/*
 * Singleton that keeps pending city buildings keyed by record id and counts down their remaining
 * time. It registers for the queue tick in its constructor. On each tick it subtracts one second
 * from every entry in state 1 or 2. Entries that reach zero, or are in any other state, are
 * removed and the building panel is told to cancel their row. add and clearQueue keep the panel in
 * step with the table.
 */
package com.belleria.war2victory.game.ui.building;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import com.belleria.war2victory.game.battle.CityBuilding;
import com.belleria.war2victory.game.state.BuffManager;
import com.belleria.war2victory.game.timer.StateCodes;
import com.belleria.war2victory.game.timer.TickScheduler;
import com.belleria.war2victory.game.ui.mainui.building.CityBuildingPanel;

public final class BuildQueueManager implements Observer {
    private static BuildQueueManager instance;
    private Hashtable pending = new Hashtable();
    /**
     * Capacity is 4 while buff entry 1 is enabled, otherwise 2. isFull recomputes it on each call.
     */
    private int maxQueue = BuffManager.getInstance().getEntry(1).isRunning() ? 4 : 2;

    private BuildQueueManager() {
        TickScheduler.getInstance().registerObserver(StateCodes.queueTick, this);
    }

    public static BuildQueueManager getInstance() {
        if (instance == null) {
            instance = new BuildQueueManager();
        }
        return instance;
    }

    public final void add(CityBuilding task) {
        // A record id that is already pending is ignored, so the panel never gets a second entry
        // for the same building.
        if (!this.pending.containsKey(Long.valueOf(task.data.recordId))) {
            CityBuildingPanel.getInstance().addBuildEntry(task);
            this.pending.put(Long.valueOf(task.data.recordId), task);
        }
    }

    public final void clearQueue() {
        this.pending.clear();
        CityBuildingPanel.getInstance().clearAll();
    }

    public final boolean isFull() {
        boolean z = true;
        // The capacity is recomputed here, so the buff state applies at once. For example, with
        // the buff off and two entries pending, 2 < 2 fails and the queue reports full.
        this.maxQueue = BuffManager.getInstance().getEntry(1).isRunning() ? 4 : 2;
        if (this.pending.size() < this.maxQueue) {
            z = false;
        }
        return z;
    }

    @Override
    public final void update(Observable observable, Object obj) {
        Iterator it = this.pending.keySet().iterator();
        // Finished keys are collected first and removed after the loop, because removing from the
        // table while iterating its key set would break the iterator.
        List<Long> completed = new ArrayList<Long>();
        while (it.hasNext()) {
            Long currentState = (Long) it.next();
            CityBuilding task = (CityBuilding) this.pending.get(currentState);
            if (task.data.state == 1 || task.data.state == 2) {
                // Each tick counts as 1000 ms. An endTime of 2500 becomes 1500, then 500, then
                // -500 on the third tick, when the entry is collected.
                task.data.endTime -= 1000;
                if (task.data.endTime <= 0) {
                    completed.add(currentState);
                }
            } else {
                completed.add(currentState);
            }
        }
        if (completed.size() > 0) {
            int count = completed.size();
            for (int i = 0; i < count; i++) {
                long key = ((Long) completed.get(i)).longValue();
                CityBuildingPanel.getInstance().cancelBuildEntry((CityBuilding) this.pending.get(Long.valueOf(key)));
                this.pending.remove(Long.valueOf(key));
            }
        }
    }
}
