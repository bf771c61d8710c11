/*
 * Confirmation popup raised by ProfileDialog. Its first action sends protocol 18007 carrying
 * ProfileDialog's request id, and the reply goes back to ProfileDialog.onResult.
 */
package com.belleria.war2victory.game.ui.paging;

import android.content.Context;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.CountRequest;

final class ConfirmDialog extends MessagePopup {

    final ProfileDialog parent;

    ConfirmDialog(final ProfileDialog creator,
                     final Context context,
                     final String content) {
        super(context, content);
        this.parent = creator;
    }

    @Override
    public final void onFirstAction() {
        // The overlay stays up while the request runs; on success the 18007 handler resends 18006,
        // and the 18006 handler hides it.
        GameActivity.instance.showLoadingOverlay();
        final CountRequest request = (CountRequest) NetworkManager.getInstance().createRequest(18007);
        request.setValue(parent.requestId);
        NetworkManager.getInstance().sendByIdsFlagged(false, parent,
            new int[] { request.protocolId });
    }
}
