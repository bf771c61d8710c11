/*
 * Posted by BuildQueue.update after a queue head finishes. When it runs, it sends protocol 3005
 * with that BuildQueue as callback, and the BuildQueue's onResult then reloads the queues.
 */
package com.belleria.war2victory.game.ui.panel;

import com.belleria.war2victory.net.NetworkManager;

final class QueueRefreshTask implements Runnable {

	final BuildQueue tracker;

	@Override
	public final void run() {
		NetworkManager.getInstance().sendByIdsFlagged(false, this.tracker, new int[]{3005});
	}

	QueueRefreshTask(BuildQueue a_tracker) {
		this.tracker = a_tracker;
	}
}
