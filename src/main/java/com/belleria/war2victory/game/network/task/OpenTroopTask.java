/*
 * Requests 5032 and, on its reply, hides the overlay and opens an InputDialog for the stored popup
 * view and index. onFailure shows the overlay and sends 5032 again.
 */
package com.belleria.war2victory.game.network.task;

import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.dialog.InputDialog;
import com.belleria.war2victory.net.ProtocolRequest;

/**
 * 打开输入对话框
 */
public final class OpenTroopTask extends BaseTask {

	/** UI */
	private final PopupView ui;
	
	/** 位置 */
	private final int index;

	/**
	 * 构造方法
	 * @param popupView UI
	 * @param numberIndex 位置
	 */
	public OpenTroopTask(final PopupView popupView, final int numberIndex) {
		ui = popupView;
		index = numberIndex;
        initialize();
	}

	@Override
	public final void onTick() {
		network.sendByIdsFlagged(false, this, new int[] {5032});
	}

	@Override
	public final void onResult(final ProtocolRequest request) {
        switch (request.protocolId) {

            case 5032:
            	activity.hideLoadingOverlay();
                // The dialog opens only after 5032 answers; the popup view and index given to the
                // constructor are passed to it unchanged.
                new InputDialog(activity, ui, index).showNow();
                break;
        	
        }
	}
	
	@Override
	public final void onFailure() {
		activity.showLoadingOverlay();
        onTick();
	}

}
