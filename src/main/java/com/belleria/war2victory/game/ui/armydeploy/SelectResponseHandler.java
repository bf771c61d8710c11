/*
 * Callback for the select tab's 11039 request. On stateCode 1 it opens an ArmyDetailDialog with a
 * null officer, passing the panel as the last argument, and then hides the loading overlay. Other
 * state codes and protocols return without doing anything.
 */
package com.belleria.war2victory.game.ui.armydeploy;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;

final class SelectResponseHandler implements ProtocolCallback {
    final SelectConfirmListener owner;

    SelectResponseHandler(SelectConfirmListener selectConfirmListener) {
        this.owner = selectConfirmListener;
    }

    @Override // com.belleria.war2victory.net.ProtocolCallback
    public final void onResult(ProtocolRequest protocolRequest) {
        switch (protocolRequest.protocolId) {
            case 11039:
                if (protocolRequest.stateCode == 1) {
                    new ArmyDetailDialog(this.owner.panel.context, this.owner.panel.getOwner(), null, this.owner.panel).showNow();
                    // The overlay is hidden here only on stateCode 1, after the dialog is shown.
                    GameActivity.instance.hideLoadingOverlay();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
