/*
 * Posted 30 seconds after a queue reply (1001, state 3); runs the controller's requestUserData to
 * ask again.
 */
package com.belleria.war2victory.game;

final class DelayedRefreshTask implements Runnable
{
    final LoginController controller;
    
    DelayedRefreshTask(final LoginController controller) {
        this.controller = controller;
    }
    
    @Override
    public final void run() {
        this.controller.requestUserData();
    }
}
