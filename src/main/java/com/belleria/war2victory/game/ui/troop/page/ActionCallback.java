/*
 * Routes replies by protocol id, so one instance serves both the 8013 action and the 8012 reload
 * it sends on success. Any other id is ignored.
 */
package com.belleria.war2victory.game.ui.troop.page;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.message.StateResponse;
import com.belleria.war2victory.util.DialogHelper;

final class ActionCallback implements ProtocolCallback {

    final ActionClickListener click;

    ActionCallback(ActionClickListener click) {
        this.click = click;
    }

    @Override
    public final void onResult(ProtocolRequest request) {
        switch (request.protocolId) {
            case 8013:
                // On success, reload the detail list before reporting the result
                if (request.stateCode == 1) {
                    NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 8012 });
                } else {
                    // Re-enables the button that ActionClickListener disabled, so the user can try
                    // the action again after a failure.
                    click.holder.actionButton.setEnabled(true);
                    GameActivity.instance.hideLoadingOverlay();
                    DialogHelper.showMessage(request.message);
                }
                break;
            case 8012:
                click.adapter.notifyDataSetChanged();
                // The list has already been reloaded from the new 8012 data at this point. The
                // message shown is the state text read from the 8013 message object.
                StateResponse item = (StateResponse) NetworkManager.getInstance().createRequest(8013);
                GameActivity.instance.hideLoadingOverlay();
                DialogHelper.showMessage(item.getState());
                break;
        }
    }

}
