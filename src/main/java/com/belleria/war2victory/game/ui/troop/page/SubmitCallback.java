/*
 * Handles the 8015 reply to a submitted text by hiding the overlay. On state code 1 it shows a
 * confirm dialog with the reply's response text; otherwise it shows the server message.
 */
package com.belleria.war2victory.game.ui.troop.page;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.message.TextMessage;
import com.belleria.war2victory.util.DialogHelper;

final class SubmitCallback implements ProtocolCallback {
    
    final SubmitClickListener parent;
    
    final String text;
    
    SubmitCallback(SubmitClickListener parent, String text) {
        this.parent = parent;
        this.text = text;
    }

    @Override
    public final void onResult(ProtocolRequest request) {
        switch (request.protocolId) {
            case 8015:
                GameActivity.instance.hideLoadingOverlay();

                if (request.stateCode == 1) {
                    TextMessage textMessage = (TextMessage) request;
                    // The confirm action carries the captured text, so the 8014 request sends
                    // exactly the string that 8015 accepted, even if the input changes meanwhile.
                    DialogHelper.showConfirm(textMessage.getResponse(),
                            new ReplyClickListener(parent.dialog, text));
                } else {
                    DialogHelper.showMessage(request.message);
                }
                break;
        }
    }

}
