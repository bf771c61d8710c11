package com.belleria.war2victory.activity;

import android.os.Process;

import com.belleria.war2victory.net.NetworkManager;

final class DelayedRequestTask implements Runnable {

    final GameActivity activity;

    DelayedRequestTask(GameActivity activity) {
        this.activity = activity;
    }

    /**
     * Posted one second after the logout request: stops the connection, then finishes the
     * activity and ends the process.
     */
    @Override
    public final void run() {
        NetworkManager.getInstance().disconnect();
        this.activity.finish();
        Process.killProcess(Process.myPid());
    }
}
