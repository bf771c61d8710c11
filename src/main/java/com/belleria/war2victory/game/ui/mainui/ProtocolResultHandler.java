/*
 * Shows the result of request 17009 in a message dialog built from the protocol id, the state code
 * and, on failure, the reply's message.
 */
package com.belleria.war2victory.game.ui.mainui;

import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.util.DialogHelper;

final class ProtocolResultHandler implements ProtocolCallback {

    final ProtocolClickListener owner;

    ProtocolResultHandler(ProtocolClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(ProtocolRequest request) {
        switch (request.protocolId) {
            case 17009:
                // State code 1 counts as success. Any other code shows the failure text: code 3,
                // for example, gives Prot17009failed! followed by lines reading statecode == 3 and
                // errorInfo with the reply's message. Replies for other protocol ids are ignored.
                if (request.stateCode == 1) {
                    DialogHelper.showMessage("Prot" + request.protocolId + "success! \nstatecode == " + request.stateCode);
                } else {
                    DialogHelper.showMessage(
                            "Prot" + request.protocolId + "failed! " +
                                    "\nstatecode == " + request.stateCode +
                                    "\nerrorInfo == " + request.message);
                }
                break;
        }
    }
}
