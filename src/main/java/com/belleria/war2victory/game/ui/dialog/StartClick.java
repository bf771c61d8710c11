package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.engine.net.player.PlayerInfo;
import com.belleria.war2victory.engine.net.request.AssignRequest;
import com.belleria.war2victory.engine.net.request.SetOfficerRequest;

/**
 * Both shared requests are filled before the id-only send. The 14040 reply passes these same two
 * objects to the officer dialog, so they must carry this player's id and mode.
 */
final class StartClick implements android.view.View.OnClickListener {
    StartClick(RecruitView recruitviewobj) {
        super();
        owner = recruitviewobj;
    }

    public final void onClick(View view) {
        GameActivity.instance.showLoadingOverlay();
        PlayerInfo playerinfo = (PlayerInfo)NetworkManager.getInstance().getRequest(1017);
        SetOfficerRequest setofficerrequest = (SetOfficerRequest)NetworkManager.getInstance().getRequest(14043);
        AssignRequest assignrequest = (AssignRequest)NetworkManager.getInstance().getRequest(14040);
        setofficerrequest.setParams((int)playerinfo.id, ((int) (owner.mode)));
        assignrequest.setParams((int)playerinfo.id, ((int) (owner.mode)));
        NetworkManager.getInstance().send(false, owner, new int[] {
            14043, 14040
        });
    }

    final RecruitView owner;
}
