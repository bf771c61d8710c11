/*
 * Keeps the commander slot list counting down and refreshed from the server. While
 * CommanderPanel.getSlots() returns a non-empty list the object observes TickScheduler. Each tick
 * subtracts 1000 from every positive createTime, notifies host.listeners, and asks for an 18005
 * refresh when a countdown has run out or more than 30 ticks have passed. The pending flag allows
 * only one refresh to be outstanding: onResult clears it along with the tick counter, and a
 * request left unanswered past 60 ticks is given up. The lock guards troopList between
 * reloadTroops and the tick handler.
 */
package com.belleria.war2victory.game.ui.paging;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.protocol.ListResponse;
import com.belleria.war2victory.net.protocol.ProfileSummary;
import com.belleria.war2victory.game.common.Refreshable;
import com.belleria.war2victory.game.timer.TickScheduler;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

final class RefreshObserver implements ProtocolCallback, Observer {
    final CommanderPanel host;
    /**
     * True from requestUpdate until onResult handles an 18005 reply or update passes 60 ticks.
     */
    private boolean pending;
    private List troopList;
    /**
     * Ticks since the last 18005 reply; only onResult resets it.
     */
    private int tickCount;
    private final Object lock;
    
    RefreshObserver(CommanderPanel panel) {
    	host = panel;
        lock = new Object();
        pending = false;
        tickCount = 0;
    }
    
    private void requestUpdate() {
        pending = true;
        ListResponse response = (ListResponse)NetworkManager.getInstance().createRequest(18005);
        CommanderPanel.setCityIndex(response.getPage(), this);
        return;
    }
    
    public final void refresh() {
        reloadTroops();
        return;
    }
    
    @Override
    public final void onResult(ProtocolRequest response) {
        switch (response.protocolId) {
            case 18005:
                if (response.stateCode == 1) {
                    reloadTroops();
                    for (int i = 0; i < host.listeners.size(); i++) {
                        ((Refreshable)host.listeners.get(i)).refreshData();
                    }
                    GameActivity.instance.hideLoadingOverlay();
                } else {
                	CommanderPanel.showMessage(response.message);
                }
                // Cleared whatever the stateCode, so a failed refresh can be retried on later
                // ticks.
                pending = false;
                tickCount = 0;
        }
        return;
    }
    
    public final void reloadTroops() {
        synchronized(lock) {
            troopList = CommanderPanel.getSlots();
            // Observing only while there are slots keeps ticks from doing work when the list is
            // empty.
            if (troopList != null && troopList.size() > 0) {
                TickScheduler.getInstance().addObserver(this);
            } else {
                TickScheduler.getInstance().deleteObserver(this);
            }
        }
        return;
    }
    
    @Override
    public final void update(Observable obs, Object data) {
        tickCount += 1;
        synchronized(lock) {
            if (troopList != null) {
                for (int i = 0; i < troopList.size(); i++) {
                    ProfileSummary slot = (ProfileSummary)troopList.get(i);
                    if (slot.createTime > 0L) {
                        slot.createTime -= 1000L;
                    } else if (!pending && slot.level != 3) {
                        requestUpdate();
                    }
                }
                
                for (int i = 0; i < host.listeners.size(); i++) {
                    ((Refreshable)host.listeners.get(i)).update();
                }

                // If no reply ever arrives: tick 31 sends a request, ticks 32 to 60 wait, tick 61
                // clears pending, and tick 62 sends again.
                if (!pending && tickCount > 30) { // periodic refresh after 30 ticks
                    requestUpdate();
                } else if (tickCount > 60) { // drop a request that stayed pending too long
                    pending = false;
                }
            }
        }
        return;
    }
}
