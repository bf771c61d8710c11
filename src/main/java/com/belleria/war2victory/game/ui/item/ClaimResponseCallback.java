/*
 * Handles the 12010 reply for ClaimButtonListener. It hides the loading overlay, then on state 1
 * opens a DetailPage for the same dialog and item, and on any other state shows the server
 * message. Replies with other ids leave the overlay in place.
 */
package com.belleria.war2victory.game.ui.item;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.util.DialogHelper;

final class ClaimResponseCallback implements ProtocolCallback {

    final ClaimButtonListener parent;

    ClaimResponseCallback(final ClaimButtonListener claimButtonListener) {
        this.parent = claimButtonListener;
    }

    @Override
    public final void onResult(final ProtocolRequest request) {
        switch (request.protocolId) {
            case 12010:
                GameActivity.instance.hideLoadingOverlay();
                if (request.stateCode == 1) {
                    // The context, the parent and the item all come through the listener's
                    // reference to the detail dialog.
                    new DetailPage(this.parent.dialog.getContext(), this.parent.dialog, this.parent.dialog.item).showNow();
                } else {
                    DialogHelper.showMessage(request.message);
                }
                break;
        }
    }
}
