/*
 * Receives the reply to the 22002 request sent from InputDialog.refresh and deliberately does
 * nothing with it.
 */
package com.belleria.war2victory.game.ui.troop.page;

import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;

final class EmptyCallback implements ProtocolCallback {

    final InputDialog dialog;

    EmptyCallback(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onResult(ProtocolRequest request) {
    }

}
