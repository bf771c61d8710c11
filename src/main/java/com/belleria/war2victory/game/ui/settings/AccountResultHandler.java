/*
 * Handles the reply to protocol 13001 for SettingsPage. It hides the loading overlay first. On
 * stateCode 1 it hides the settings page and opens InfoPage with that page as parent; on any other
 * code it shows the server's message. Replies with any other protocol id fall to default and
 * change nothing.
 */
package com.belleria.war2victory.game.ui.settings;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.info.InfoPage;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.util.DialogHelper;

final class AccountResultHandler implements ProtocolCallback{
    final SettingsPage owner;

    AccountResultHandler(final SettingsPage owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(final ProtocolRequest protocolRequest) {
        switch (protocolRequest.protocolId) {
            case 13001:
                GameActivity.instance.hideLoadingOverlay();
                if(protocolRequest.stateCode == 1){
                    owner.onHide();
                    InfoPage page = new InfoPage(owner.getContext(),owner);
                    page.showNow();
                }else {
                    DialogHelper.showMessage(protocolRequest.message);
                }
                break;

            default:
                break;
        }
    }
}
