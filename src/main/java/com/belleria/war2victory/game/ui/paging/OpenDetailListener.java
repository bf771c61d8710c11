/*
 * The popup, request id and profile are captured when the request is sent, so the dialog reflects
 * those values rather than any later state. The owner supplies the context the dialog is built
 * with.
 */
package com.belleria.war2victory.game.ui.paging;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.protocol.Profile;

/**
 * Opens the army assignment dialog once a successful 19009 response arrives; a refused one shows
 * the server's message instead. Other protocol ids are ignored.
 */
final class OpenDetailListener implements ProtocolCallback {

    final CommanderPanel owner;
    private final PopupView target;
    private final long requestId;
    private final Profile data;

    public OpenDetailListener(final CommanderPanel parent,
                                 final PopupView container,
                                 final long id,
                                 final Profile profile) {
        owner = parent;
        target = container;
        requestId = id;
        data = profile;
    }

    @Override
    public final void onResult(final ProtocolRequest source) {
        switch (source.protocolId) {
        case 19009: {
            // Hidden before branching, so both success and refusal clear the overlay.
            GameActivity.instance.hideLoadingOverlay();
            // Only state code 1 counts as success; any other value shows the server's message.
            if (source.stateCode == 1) {
                final ArmyAssignDialog fight =
                            new ArmyAssignDialog(owner.context,
                                                    target, requestId, data);
                fight.showNow();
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
