/*
 * Handles the reply to purchase request 7001. On state 1 it builds a BuildMessage holding a
 * ResourceSnapshot of the parent's item and count together with the top popup, and runs an
 * ArmyMoveTask with it. On -2 it shows the server message in a confirm dialog whose button
 * switches the game screen, and on any other code it shows the server message alone. Replies with
 * other protocol ids fall through the switch.
 */
package com.belleria.war2victory.game.ui.item;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.game.logic.army.action.ArmyMoveTask;
import com.belleria.war2victory.game.protocol.message.BuildMessage;
import com.belleria.war2victory.game.state.ResourceSnapshot;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.util.DialogHelper;

final class BuyResponseCallback implements ProtocolCallback {

    final ResponseHandler parent;
    /**
     * Set by BuyClickListener from the purchase count.
     */
    private final int position;

    public BuyResponseCallback(final ResponseHandler handler, final int position) {
        this.parent = handler;
        this.position = position;
    }

    @Override
    public final void onResult(final ProtocolRequest protocol) {
        switch (protocol.protocolId) {
            case 7001:
                if (protocol.stateCode == 1) {
                    final BuildMessage request = new BuildMessage();
                    // The parent's item and count are set only by the four-argument
                    // ResponseHandler constructor; with the two-argument one they are null and 0
                    // here.
                    request.snapshot = new ResourceSnapshot(this.parent.item, this.parent.count);
                    request.view = PopupView.getTopPopup();
                    new ArmyMoveTask(request).onFailure();
                } else if (protocol.stateCode == -2) {
                    GameActivity.instance.hideLoadingOverlay();
                    // ReturnHomeListener keeps this callback as its parent but acts only on the
                    // game screen.
                    DialogHelper.showConfirm(protocol.message, new ReturnHomeListener(this));
                } else {
                    GameActivity.instance.hideLoadingOverlay();
                    DialogHelper.showMessage(protocol.message);
                }
                break;
        }
    }



}
