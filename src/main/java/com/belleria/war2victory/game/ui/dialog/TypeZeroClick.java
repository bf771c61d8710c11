/*
 * Type button handler that sets the owner's refresh to 0 and sends request 14018 with that level.
 * Setting refresh first matters: setLevel reads it, and the 14018 reply handler in RecruitView
 * picks FirstChoiceDialog for 0 and passes it on in request 14019.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet2.TitlePacket;

final class TypeZeroClick implements android.view.View.OnClickListener {
    TypeZeroClick(RecruitView recruitviewobj) {
        super();
        owner = recruitviewobj;
    }

    public final void onClick(View view) {
        owner.refresh = 0;
        GameActivity.instance.showLoadingOverlay();
        TitlePacket setmoderequest = (TitlePacket)NetworkManager.getInstance().createRequest(14018);
        setmoderequest.setLevel(owner.refresh);
        NetworkManager.getInstance().sendRequests(owner, new ProtocolRequest[] {
            setmoderequest
        });
    }

    final RecruitView owner;
}
