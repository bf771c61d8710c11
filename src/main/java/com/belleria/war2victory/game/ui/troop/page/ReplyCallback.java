/*
 * Handles the 8014 reply sent by ReplyClickListener, hiding the overlay for every 8014 reply
 * before branching on the state code.
 */
package com.belleria.war2victory.game.ui.troop.page;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.message.NameChangeRequest;
import com.belleria.war2victory.util.DialogHelper;

final class ReplyCallback implements ProtocolCallback {

    final ReplyClickListener click;

    ReplyCallback(ReplyClickListener click) {
        this.click = click;
    }

    @Override
    public final void onResult(ProtocolRequest request) {
        switch (request.protocolId) {
            case 8014:
                GameActivity.instance.hideLoadingOverlay();

                // On success this clears the input, shows the name text from the reply, and hides
                // the bottom bar so the input is no longer offered. inputBox is non-null here
                // because the chain starts at the submit button, which is wired only in the branch
                // that assigns inputBox.
                if (request.stateCode == 1) {
                    NameChangeRequest item = (NameChangeRequest) request;
                    click.dialog.inputBox.setText("");
                    DialogHelper.showMessage(item.getName());
                    click.dialog.bottomBar.setVisibility(View.GONE);
                } else {
                    DialogHelper.showMessage(request.message);
                }
                break;
        }
    }

}
