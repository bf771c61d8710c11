/*
 * Handles batch purchase replies in two stages. A 7008 reply either fails at once or, on state 1,
 * triggers requests 1005, 7006, 7007 and 8005 with this same handler. The 8005 reply then resumes
 * the top popup, hides the overlay and shows the success dialog.
 */
package com.belleria.war2victory.game.ui.trade;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.util.DialogHelper;

final class PurchaseResultHandler implements ProtocolCallback {

    final ShopTabs tabs;

    PurchaseResultHandler(final ShopTabs tabs) {
        this.tabs = tabs;
    }

    @Override
    public final void onResult(ProtocolRequest req) {
        switch (req.protocolId) {
            case 7008:
                // Only state 1 counts as success; any other state hides the overlay and shows the
                // reply's message.
                if (req.stateCode == 1) {
                    NetworkManager.getInstance().sendByIdsFlagged(false, this,
                            new int[]{1005, 7006, 7007, 8005});
                    break;
                }
                GameActivity.instance.hideLoadingOverlay();
                DialogHelper.showMessage(req.message);
                break;
            case 8005:
                PopupView.resumeTop();
                GameActivity.instance.hideLoadingOverlay();
                DialogHelper.showDialogForResId(StringIds.buySuccess, null);
                break;
            // Other ids, including 1005, 7006 and 7007 from the follow-up, do nothing here.
            default:
                break;
        }
    }
}
