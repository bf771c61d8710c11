/*
 * Handles replies in the officer list refresh flow. A stateCode of -1 on any reply hides the
 * overlay and shows the server message. A 11001 reply refreshes the pager and resumes the top
 * popup. A 11003 reply with state 2 asks for confirmation through SetModeClickListener, and with
 * state 1 it requests 8005 and 11001 back to this listener, which ends in the 11001 branch.
 */
package com.belleria.war2victory.game.ui.officerlist;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.protocol.city.Notice;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.util.DialogHelper;

/**
 * 含义：将领Panel事件处理
 *
 */
public final class PanelEventListener implements ProtocolCallback {

    private OfficerPagerView panel;

    public PanelEventListener(OfficerPagerView panel) {
        this.panel = panel;
    }

    @Override
    public void onResult(ProtocolRequest request) {
        if (request.stateCode == -1) {
            GameActivity.instance.hideLoadingOverlay();

            DialogHelper.showMessage(request.message);
        } else {
            switch (request.protocolId) {
                case 11001:
                    GameActivity.instance.hideLoadingOverlay();

                    panel.refresh();
                    // Called after the pager has taken the new count.
                    PopupView.resumeTop();
                    break;
                case 11003:
                    if (request.stateCode == 2) {
                        GameActivity.instance.hideLoadingOverlay();

                        Notice mode = (Notice) request;
                        DialogHelper.showConfirm(mode.text, new SetModeClickListener(this));
                        // This break sits inside the if, so state 2 never reaches the state 1
                        // check; other 11003 states send nothing further.
                        break;
                    }
                    if (request.stateCode == 1) {
                        // The overlay is not hidden here; the 11001 branch hides it when that
                        // reply returns.
                        NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] {
                                8005,
                                11001
                        });
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
