/*
 * Sends 5022, then on its reply requests 1017 and 5001 together; the 5001 reply hides the overlay,
 * pops every popup from the top one, resumes the top and shows a success popup.
 */
package com.belleria.war2victory.game.network.task;

import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.StringIds;

/**
 * 返回主城
 */
public final class ReturnToMainTask extends BaseTask {

	@Override
	public final void onTick() {
		network.sendByIdsFlagged(false, this, new int[] {5022});
	}

	@Override
	public final void onResult(final ProtocolRequest request) {
        switch (request.protocolId) {
            
            // 返回主城
            case 5022:
            	// The 1017 reply has no case below and is ignored; the flow finishes on the 5001
            	// reply.
            	network.sendByIdsFlagged(false, this, new int[] {1017, 5001});
                break;
            
            // 5001返回后关闭弹窗并提示
            case 5001:
            	activity.hideLoadingOverlay();
            	PopupView.getTopPopup().popAll();
            	PopupView.resumeTop();
            	PopupManager.show(new TextPopup(activity, StringIds.returnToMainSuccess));
            	break;

        }
	}

}
