/*
 * Handles the 15013 reply: when its state code is 1 it opens a MultiTabPanel for the dialog's
 * context and owner. Any other state code or protocol id does nothing.
 */
package com.belleria.war2victory.game.ui.panel2;

import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;

final class ClaimResponseHandler implements ProtocolCallback {

    final ClaimRequestClickListener owner;

    ClaimResponseHandler(final ClaimRequestClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(final ProtocolRequest protocolRequest) {
        switch (protocolRequest.protocolId) {
            case 15013:
                if (protocolRequest.stateCode == 1) {
                    // TaxationDialog is reached through the listener's panel field.
                    new MultiTabPanel(owner.panel.context, owner.panel.getOwner()).showNow();
                    return;
                }
                break;
            default:
                break;
        }
    }
}
