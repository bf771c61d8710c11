/*
 * Asks the server through 14032 whether a confirmation is needed, then confirms with 5023 and
 * follows with 1005. When the 14032 reply has count 1, its name text is shown in
 * RetryConfirmDialog and the chain waits until the player takes the first action, which sends
 * 5023; any other count sends 5023 at once. The 5023 reply triggers 1005, and the 1005 reply
 * closes the top popup, resets the cached group id, may start the battle transition and shows a
 * success popup. onFailure shows the overlay and restarts from 14032.
 */
package com.belleria.war2victory.game.network.task;

import com.belleria.war2victory.game.ui.dialog2.MessagePopup;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet2.NameRequest;
import com.belleria.war2victory.net.protocol2.PlayerInfo;
import com.belleria.war2victory.StringIds;
import android.content.Context;

/**
 * 获取确认信息后请求1005
 */
public final class ConfirmRetryTask extends BaseTask {
	
	/**
	 * 确认对话框
	 */
	private final static class RetryConfirmDialog extends MessagePopup {

		/** 所属任务 */
		private final ConfirmRetryTask owner;
		
		/**
		 * 构造方法
		 * @param confirmRetryTask 所属任务.
		 * @param context 上下文.
		 */
		private RetryConfirmDialog(final ConfirmRetryTask confirmRetryTask, final Context context) {
			super(context);
			owner = confirmRetryTask;
		}
		
		@Override
		public final void onFirstAction() {
			// The owning task is passed as listener, so the 5023 reply reaches the task's onResult
			// and continues the chain to 1005.
			owner.network.sendByIdsFlagged(false, owner, new int[] {5023});
			super.onFirstAction();
		}
		
	}
	
	/**
	 * 构造方法
	 */
	public ConfirmRetryTask() {
        initialize();
	}

	@Override
	public final void onTick() {
        final NameRequest request = (NameRequest) network.createRequest(14032);
        request.set(GlobalConfig.heartbeatTime, 1);
        network.sendByIdsFlagged(false, this, new int[] {14032});
	}

	@Override
	public final void onResult(final ProtocolRequest request) {
        switch (request.protocolId) {
        
            // 需要确认时弹出对话框
            case 14032:
                final NameRequest confirmRequest = (NameRequest) request;
                if (confirmRequest.count == 1) {
                    final RetryConfirmDialog dialog = new RetryConfirmDialog(this, activity);
                    dialog.setMessageText(confirmRequest.name);
                    PopupManager.show(dialog);
					// The overlay is hidden while the dialog waits for the player; no further
					// request goes out until onFirstAction.
					activity.hideLoadingOverlay();
                } else {
                	network.sendByIdsFlagged(false, this, new int[] {5023});
                }
                break;
            
            case 5023:
            	network.sendByIdsFlagged(false, this, new int[] {1005});
                break;
            
            case 1005:
            	PopupView.closeTop();
            	
            	final PlayerInfo info = (PlayerInfo) NetworkManager.getInstance().createRequest(1017);
            	// Resets the group id on the cached 1017 player info to -1 (no group) once confirmed.
            	info.groupId = -1;
				
				// Only scene types 5 and 6 trigger the battle transition; other scenes just get
				// the success popup.
				final int code = activity.getCurrentScene().getType();
				if (code == 5 || code == 6) {
					activity.enterBattleTransition();
				}
				
            	PopupManager.show(new TextPopup(activity, StringIds.confirmRetrySuccess));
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
