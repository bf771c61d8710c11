/*
 * Handles the reply to protocol 9006 for SettingsPage. The loading overlay is hidden on both
 * branches. stateCode 1 opens FeedbackPage with the settings page as parent, and any other code
 * shows the server's message in a TextPopup through PopupManager. Replies with other protocol ids
 * fall to default and change nothing, so the overlay stays up for them.
 */
package com.belleria.war2victory.game.ui.settings;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.feedback.FeedbackPage;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;

final class ConfirmHandler implements ProtocolCallback{
    final SettingsPage owner;

    ConfirmHandler(final SettingsPage owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(final ProtocolRequest protocolRequest) {
        switch (protocolRequest.protocolId) {
            case 9006:
                GameActivity.instance.hideLoadingOverlay();
                if(protocolRequest.stateCode == 1){
                    GameActivity.instance.hideLoadingOverlay();
                    (new FeedbackPage(owner.getContext(), owner)).showNow();
                }else {
                    GameActivity.instance.hideLoadingOverlay();
                    owner.getContext();
                    PopupManager.show(new TextPopup(owner.getContext(), protocolRequest.message));
                }
                break;

            default:
                break;
        }
    }
}
