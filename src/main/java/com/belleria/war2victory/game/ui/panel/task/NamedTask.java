/*
 * Submits an id and a new name as protocol 2021, then requests 2001. On the 2001 reply it resumes
 * the top popup, hides the loading overlay, and shows either a formatted confirmation or the
 * server message.
 */
package com.belleria.war2victory.game.ui.panel.task;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.city.NamedRequestPacket;
import com.belleria.war2victory.game.network.task.BaseTask;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

public final class NamedTask extends BaseTask {

    /**
     * id and name are passed to setRequest in that order when the task ticks.
     */
    public long id;
    public String name;

    public NamedTask(final long id, final String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public final void onTick() {
        ((NamedRequestPacket) NetworkManager.getInstance().createRequest(2021)).setRequest(id, name);
        network.sendByIdsFlagged(false, this, new int[]{2021});
    }

    @Override
    public final void onResult(final ProtocolRequest protocolRequest) {
        switch (protocolRequest.protocolId) {
            case 2021:
                // 2001 is requested only after 2021 has answered, so the confirmation is built
                // from the second reply.
                network.sendByIdsFlagged(false, this, new int[]{2001});
                break;
            case 2001:
                PopupView.resumeTop();
                this.activity.hideLoadingOverlay();
                final NamedRequestPacket protocol =
                        (NamedRequestPacket) NetworkManager.getInstance().createRequest(2021);
                // Any state code other than -1 counts as success and formats protocol.name, read
                // back from the 2021 object; a code of -1 shows protocol.message instead.
                String returnText = protocol.stateCode != -1 ? String.format(
                        this.activity.getString(StringIds.nameChangedFormat), protocol.name) : protocol.message;
                PopupManager.show(new TextPopup(this.activity, returnText));
                break;
            default:
                break;
        }
    }
}
