/*
 * Derives one availability code from two objects returned by NetworkManager.createRequest: the
 * player info for id 1017 and the status for id 5001.
 */
package com.belleria.war2victory.game.logic.server;

import com.belleria.war2victory.game.ui.dialog.PanelCallback;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.packet.StatusInfo;
import com.belleria.war2victory.net.protocol2.PlayerInfo;

public final class AvailabilityChecker implements PanelCallback {
    /**
     * Returns the player's state, or -1 when the status flag is -1 or the
     * status has no items.
     */
    public static int getAvailableCode() {
        PlayerInfo player = (PlayerInfo) NetworkManager.getInstance()
                .createRequest(1017);
        StatusInfo status = (StatusInfo) NetworkManager.getInstance()
                .createRequest(5001);
        int state = player.stateCode;
        if (status.mode == -1) {
            state = -1;
        }
        // For example, stateCode 3 with mode 0 and two items gives 3, mode -1 gives -1, and an
        // empty item list gives -1 whatever the mode.
        if (status.items == null || status.items.size() <= 0) {
            return -1;
        }
        return state;
    }
}
