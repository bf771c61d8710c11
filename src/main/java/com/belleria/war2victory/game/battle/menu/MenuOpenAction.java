/*
 * Sends protocol 4001 through the task's network reference. When that result arrives, the loading
 * overlay is hidden and a TechDialog opens on the activity.
 */
package com.belleria.war2victory.game.battle.menu;

import com.belleria.war2victory.game.network.task.BaseTask;
import com.belleria.war2victory.game.ui.queue.TechDialog;
import com.belleria.war2victory.net.ProtocolRequest;

public final class MenuOpenAction extends BaseTask {
	@Override
	public final void onTick() {
		this.network.sendByIdsFlagged(false, this, new int[] { 4001 });
	}
	
	@Override
	public final void onResult(final ProtocolRequest request) {
		switch (request.protocolId) {
			case 4001:
				this.activity.hideLoadingOverlay();
				new TechDialog(this.activity).showNow();
				break;
		}
	}
}
