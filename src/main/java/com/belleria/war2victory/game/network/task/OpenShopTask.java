/*
 * Requests 14014 and, when it answers, opens a MessageListPanel on the stored popup view and hides
 * the overlay. onFailure shows the overlay and sends 14014 again.
 */
package com.belleria.war2victory.game.network.task;

import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.dialog.MessageListPanel;
import com.belleria.war2victory.net.ProtocolRequest;

/**
 * 打开消息列表
 */
public final class OpenShopTask extends BaseTask {

	/** UI */
	private final PopupView ui;

	/**
	 * 构造方法
	 * @param popupView UI
	 */
	public OpenShopTask(final PopupView popupView) {
		ui = popupView;
        initialize();
	}

	@Override
	public final void onTick() {
		network.sendByIdsFlagged(false, this, new int[] {14014});
	}

	@Override
	public final void onResult(final ProtocolRequest request) {
        switch (request.protocolId) {

            case 14014:
                // The panel is built only after 14014 returns, so it opens with the server's reply
                // already received.
                new MessageListPanel(activity, ui).showNow();
				activity.hideLoadingOverlay();
                break;
        	
        }
	}
	
	@Override
	public final void onFailure() {
		activity.showLoadingOverlay();
        onTick();
	}

}
