/*
 * Start button handler that sets up request 14043 with the player id and mode and request 14040
 * with the same two values, then sends both by id with the owning RecruitView as callback. A
 * successful 14040 reply makes RecruitView open the officer tabs dialog with these two objects.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol2.PlayerInfo;
import com.belleria.war2victory.net.packet2.DetailListResponse;
import com.belleria.war2victory.net.packet2.ResourceDetailPacket;

final class StartClick implements android.view.View.OnClickListener {
    StartClick(RecruitView recruitviewobj) {
        super();
        owner = recruitviewobj;
    }

    public final void onClick(View view) {
        GameActivity.instance.showLoadingOverlay();
        PlayerInfo playerinfo = (PlayerInfo)NetworkManager.getInstance().createRequest(1017);
        ResourceDetailPacket setofficerrequest = (ResourceDetailPacket)NetworkManager.getInstance().createRequest(14043);
        DetailListResponse assignrequest = (DetailListResponse)NetworkManager.getInstance().createRequest(14040);
        setofficerrequest.setPosition((int)playerinfo.playerId, ((int) (owner.mode)));
        assignrequest.set((int)playerinfo.playerId, ((int) (owner.mode)));
        // Only ids are passed here, so the objects must be set up before this call.
        NetworkManager.getInstance().sendByIdsFlagged(false, owner, new int[] {
            14043, 14040
        });
    }

    final RecruitView owner;
}
