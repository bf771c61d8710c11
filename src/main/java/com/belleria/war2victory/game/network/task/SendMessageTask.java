/*
 * Sends a message built from a Position through 9004, then requests 9001 and, on its reply, hides
 * the overlay, pops all popups from the top one and shows a success popup. onFailure shows the
 * overlay and rebuilds the 9004 request from the position.
 */
package com.belleria.war2victory.game.network.task;

import com.belleria.war2victory.game.logic.server.data.Position;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.request.ProfileMessage;
import com.belleria.war2victory.StringIds;

/**
 * 发送私信
 */
public final class SendMessageTask extends BaseTask {
	
	/** 位置 */
	private final Position position;
	
	/**
	 * 构造方法
	 * @param pos 位置
	 */
	public SendMessageTask(final Position pos) {
		position = pos;
        initialize();
	}

	@Override
	public final void onTick() {
		final ProfileMessage request = (ProfileMessage) network.createRequest(9004);
		// The position is read at each tick, so retries use its current name and message.
		request.setProfile("", (byte) 1, position.name, position.message);
		network.sendByIdsFlagged(false, this, new int[] {9004});
	}

	@Override
	public final void onResult(final ProtocolRequest request) {
        switch (request.protocolId) {

            case 9004:
            	// 9001 is requested only after 9004 has answered, so the success popup appears
            	// only once the send went through.
            	network.sendByIdsFlagged(false, this, new int[] {9001});
                break;
                
            case 9001:
            	activity.hideLoadingOverlay();
            	PopupView.getTopPopup().popAll();
            	PopupManager.show(new TextPopup(activity, StringIds.sendMessageSuccess));
            	break;
        	
        }
	}
	
	@Override
	public final void onFailure() {
		activity.showLoadingOverlay();
        onTick();
	}

}
