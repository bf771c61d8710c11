/*
 * Type button handler that sets the owner's refresh to 1 and sends request 14018 with that level.
 * refresh must be set first because setLevel reads it, and RecruitView's 14018 reply handler uses
 * it to open SecondChoiceDialog.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet2.TitlePacket;

final class TypeOneClick
    implements android.view.View.OnClickListener
{

    TypeOneClick(RecruitView recruitviewobj)
    {
        super();
        owner = recruitviewobj;
    }

    public final void onClick(View view)
    {
        owner.refresh = 1;
        GameActivity.instance.showLoadingOverlay();
        TitlePacket setmoderequest = (TitlePacket)NetworkManager.getInstance().createRequest(14018);
        setmoderequest.setLevel(owner.refresh);
        NetworkManager.getInstance().sendRequests(owner, new ProtocolRequest[] {
            setmoderequest
        });
    }

    final RecruitView owner;
}
