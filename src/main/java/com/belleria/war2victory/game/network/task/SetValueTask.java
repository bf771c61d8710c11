/*
 * Sends a value with 5043 and acts on the reply's stateCode: 1 requests 1005, 2 shows a rejection
 * popup, and any other code shows the reply's message; the last two also hide the overlay and
 * resume the top popup. The 1005 reply shows RetryDialog with a success text, and its action
 * starts a new StartBattleTask by calling its onFailure, which shows the overlay and sends its
 * first requests. onFailure of this task shows the overlay and resends 5043.
 */
package com.belleria.war2victory.game.network.task;

import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet.LevelRequest;
import com.belleria.war2victory.StringIds;
import android.content.Context;

/**
 * 设置数值
 */
public final class SetValueTask extends BaseTask {
	
	/**
	 * 对话框
	 */
	private final static class RetryDialog extends TextPopup {
		
		/** 所属任务 */
		private final SetValueTask owner;
		
		/**
		 * 构造方法
		 * @param setValueTask 所属任务.
		 * @param context 上下文.
		 * @param id 提示内容.
		 */
		private RetryDialog(final SetValueTask setValueTask, final Context context, final int id) {
			super(context, id);
			owner = setValueTask;
		}
		
		@Override
		public final void onAction() {
			(new StartBattleTask()).onFailure();
		}
		
	}

	/** 设置的值 */
	public int value;
	
	/**
	 * 构造方法
	 * @param v 设置的值
	 */
	public SetValueTask(final int v) {
		value = v;
        initialize();
	}

	@Override
	public final void onTick() {
		final LevelRequest request = (LevelRequest) NetworkManager.getInstance().createRequest(5043);
		// The public value field is read on each tick, so a change made before a retry is what
		// gets sent.
		request.level = value;
		network.sendByIdsFlagged(false, this, new int[] {5043});
	}

	@Override
	public final void onResult(final ProtocolRequest request) {
		if (request.protocolId == 1005) {
			
			PopupManager.show(new RetryDialog(this, activity, StringIds.setValueSuccess));
			
		} else if (request.protocolId == 5043) {
			
			if (request.stateCode == 1) {
				network.sendByIdsFlagged(false, this, new int[] {1005});
			} else if (request.stateCode == 2) {
				activity.hideLoadingOverlay();
				
				PopupView.resumeTop();
				PopupManager.show(new TextPopup(activity, StringIds.setValueRejected));
			} else {
				activity.hideLoadingOverlay();
				
				PopupView.resumeTop();
				PopupManager.show(new TextPopup(activity, request.message));
			}
			
		}
	}

	@Override
	public final void onFailure() {
		activity.showLoadingOverlay();
        onTick();
	}
	
}
