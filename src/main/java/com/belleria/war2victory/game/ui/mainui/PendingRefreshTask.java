/*
 * A Runnable posted by refreshTasksDelayed. It sends request 10006 with false as the flag and a
 * new ListResponseHandler to take the reply.
 */
package com.belleria.war2victory.game.ui.mainui;

import com.belleria.war2victory.net.NetworkManager;

final class PendingRefreshTask implements Runnable {

    final MainUiManager manager;

    PendingRefreshTask(MainUiManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        NetworkManager.getInstance().sendByIdsFlagged(false, new ListResponseHandler(this), new int[]{10006});
    }
}
