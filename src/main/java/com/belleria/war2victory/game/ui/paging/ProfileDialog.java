/*
 * Protocol callback driving a two-step exchange. An 18006 reply whose status is 1 opens a
 * ReinforceDetailDialog for the stored request id; any other status shows a ConfirmDialog with the
 * reply text. Confirming sends 18007, and a successful 18007 reply resends 18006 with the same id
 * back to this callback, so the check repeats after confirmation. A failure in either step shows
 * the server's message.
 */
package com.belleria.war2victory.game.ui.paging;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.protocol.DetailResponse;

final class ProfileDialog implements ProtocolCallback {

    private final PopupView target;
    final CommanderPanel owner;
    /**
     * Read by ConfirmDialog when it builds the 18007 request.
     */
    final long requestId;

    public ProfileDialog(final CommanderPanel parent,
                            final PopupView container,
                            final long id) {
        owner = parent;
        target = container;
        this.requestId = id;
    }

    @Override
    public final void onResult(final ProtocolRequest source) {
        switch (source.protocolId) {
        case 18006: {
            // Cleared on every 18006 reply, success or not; the 18007 branch leaves it up because
            // it sends another request.
            GameActivity.instance.hideLoadingOverlay();
            if (source.stateCode == 1) {
                // Status and text are read from the object NetworkManager returns for id 18006,
                // not from source.
                final boolean reward =
                                ((DetailResponse) NetworkManager.getInstance()
                                     .createRequest(18006))
                                   .getStatus() == 1;
                if (reward) {
                    final ReinforceDetailDialog detail =
                                new ReinforceDetailDialog(owner
                                                          .context,
                                                          target, true, requestId);
                    detail.showNow();
                } else {
                    CommanderPanel.getInstance();
                    final String content = ((DetailResponse) NetworkManager.getInstance().createRequest(18006)).getText();
                    final MessagePopup message =
                                new ConfirmDialog(this, owner.context, content);
                    // The two buttons take their labels from StringIds.fi and StringIds.fj;
                    // ConfirmDialog overrides only the first action.
                    message.setFirstButtonText(StringIds.fi);
                    message.setSecondButtonText(StringIds.fj);
                    PopupManager.show(message);
                }
            } else {
                CommanderPanel.showMessage(source.message);
            }
            }
            break;
        case 18007: {
            if (source.stateCode == 1) {
                final DetailResponse response = (DetailResponse) NetworkManager.getInstance().createRequest(18006);
                // The follow-up 18006 carries the same requestId, so its reply re-enters the 18006
                // case above.
                response.setValue(requestId);
                NetworkManager.getInstance().sendByIdsFlagged(false, this,
                    new int[] { response.protocolId });
            } else {
                CommanderPanel.showMessage(source.message);
            }
            }
            break;
        default: {
            }
            break;
        }
    }
}
