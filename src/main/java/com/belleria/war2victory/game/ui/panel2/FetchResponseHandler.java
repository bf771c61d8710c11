/*
 * On the 2026 reply, hides the loading overlay and opens a HarvestPanel for the dialog's context
 * and owner id; other protocol ids are ignored.
 */
package com.belleria.war2victory.game.ui.panel2;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.game.ui.cityinfo.HarvestPanel;

final class FetchResponseHandler implements ProtocolCallback {

    final FetchRequestClickListener owner;

    FetchResponseHandler(final FetchRequestClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(final ProtocolRequest protocolRequest) {
        switch (protocolRequest.protocolId) {
            case 2026:
                // The reply's state code is not checked, so the panel opens on any 2026 reply.
                GameActivity.instance.hideLoadingOverlay();
                // The dialog is reached through owner, the FetchRequestClickListener, and its
                // panel field.
                new HarvestPanel(owner.panel.context, owner.panel.getOwner()).showNow();
                return;
            default:
                return;
        }
    }
}
