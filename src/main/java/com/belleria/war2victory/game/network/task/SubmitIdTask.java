/*
 * Submits an id in the cached 5007 packet through setAmount; when 5007 answers, a new
 * StartBattleTask is started by calling its onFailure, which shows the overlay and sends its first
 * requests. onFailure here shows the overlay and resends 5007.
 */
package com.belleria.war2victory.game.network.task;

import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet.ItemIdRequest;

/**
 * 提交Id
 */
public final class SubmitIdTask extends BaseTask {
	
	/** id */
	private final long id;
	
	/**
	 * 构造方法
	 * @param i id
	 */
	public SubmitIdTask(final long i) {
		id = i;
        initialize();
	}

	@Override
	public final void onTick() {
		final ItemIdRequest request = (ItemIdRequest) network.createRequest(5007);
		request.setAmount(id);
		network.sendByIdsFlagged(false, this, new int[] {5007});
	}

	@Override
	public final void onResult(final ProtocolRequest request) {
        switch (request.protocolId) {

            case 5007:
            	(new StartBattleTask()).onFailure();
                break;
        	
        }
	}
	
	@Override
	public final void onFailure() {
		activity.showLoadingOverlay();
        onTick();
	}

}
