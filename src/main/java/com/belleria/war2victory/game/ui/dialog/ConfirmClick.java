/*
 * Click handler attached to RecruitView's cancelButton. It sends request 14036 built from the
 * player id, the army data's expireTime, a zero and the view's mode. When the reply has state 1,
 * RecruitView sets pendingAction to 3 and reloads its army data, so no follow-up popup appears.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.protocol2.PlayerInfo;
import com.belleria.war2victory.net.packet2.TimedIdRequest;

final class ConfirmClick
    implements android.view.View.OnClickListener
{

    ConfirmClick(RecruitView recruitviewobj)
    {
        super();
        owner = recruitviewobj;
    }

    public final void onClick(View view)
    {
        GameActivity.instance.showLoadingOverlay();
        TimedIdRequest confirmrequest = (TimedIdRequest)NetworkManager.getInstance().createRequest(14036);
        PlayerInfo playerinfo = (PlayerInfo)NetworkManager.getInstance().createRequest(1017);
        confirmrequest.set((int)playerinfo.playerId, owner.armyData.info.expireTime, 0, owner.mode);
        NetworkManager.getInstance().sendRequests(owner, new ProtocolRequest[] {
            confirmrequest
        });
    }

    final RecruitView owner;
}
