/*
 * Queries 14032 for a pending confirmation; if the reply's count is 1 its name text is shown in
 * ConfirmDialog and 5023 is sent only when the player takes the first action, otherwise 5023 is
 * sent at once. After 5023 the task requests 1017, 1005 and 5001 together and finishes on the 5001
 * reply by hiding the overlay, closing the top popup, possibly entering the battle transition and
 * showing a success popup. onFailure shows the overlay and restarts at 14032.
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
import com.belleria.war2victory.StringIds;
import android.content.Context;

/**
 * 获取确认信息
 */
public final class ConfirmTask extends BaseTask {
	
	/**
	 * 私有对话框
	 */
	private final static class ConfirmDialog extends MessagePopup {

		/** 所属任务 */
		private final ConfirmTask owner;
		
		/**
		 * 构造方法
		 * @param confirmTask 所属任务.
		 * @param context 上下文.
		 */
		private ConfirmDialog(final ConfirmTask confirmTask, final Context context) {
			super(context);
			owner = confirmTask;
		}
		
		@Override
		public final void onFirstAction() {
			// Passing owner as listener routes the 5023 reply to the task's onResult.
			owner.network.sendByIdsFlagged(false, owner, new int[] {5023});
			super.onFirstAction();
		}
		
	}
	
	/**
	 * 构造方法
	 */
	public ConfirmTask() {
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
                    final ConfirmDialog dialog = new ConfirmDialog(this, activity);
                    dialog.setMessageText(confirmRequest.name);
                    PopupManager.show(dialog);
					activity.hideLoadingOverlay();
                } else {
                	network.sendByIdsFlagged(false, this, new int[] {5023});
                }
                break;
            
            case 5023:
            	// Replies for 1017 and 1005 have no case below and are ignored by this task; only
            	// the 5001 reply closes out the flow.
            	NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] {1017, 1005, 5001});
                break;
            
            case 5001:
            	activity.hideLoadingOverlay();
            	PopupView.closeTop();
				
				// Only scene types 5 and 6 get the battle transition before the success popup.
				final int code = activity.getCurrentScene().getType();
				if (code == 5 || code == 6) {
					activity.enterBattleTransition();
				}
				
            	PopupManager.show(new TextPopup(activity, StringIds.confirmSuccess));
            	break;
            	
        }
	}
	
	@Override
	public final void onFailure() {
		activity.showLoadingOverlay();
        onTick();
	}
	
}
