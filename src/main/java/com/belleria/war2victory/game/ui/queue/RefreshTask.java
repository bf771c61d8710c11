/*
 * Runnable that sends protocol 4001, whose CityData the queue tab reads, with the TechManager as
 * callback and the flag argument false.
 */
package com.belleria.war2victory.game.ui.queue;

import com.belleria.war2victory.net.NetworkManager;

final class RefreshTask implements Runnable {
    final TechManager target;

    RefreshTask(TechManager target) {
        super();
        this.target = target;
    }

    @Override
    public void run() {
        NetworkManager.getInstance()
                .sendByIdsFlagged(false, target, new int[] { 4001 });
    }
}
