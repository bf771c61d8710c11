/*
 * Confirmation popup that RecruitView opens when a 14018 reply succeeds and refresh is 0, showing
 * the name taken from that reply. Confirming sends request 14019 with the player id, refresh and
 * mode.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.protocol2.PlayerInfo;
import com.belleria.war2victory.net.packet2.ThreeIntRequest;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;

final class FirstChoiceDialog extends MessagePopup {

    public FirstChoiceDialog(RecruitView recruitview, Context context, String s) {
        super(context);
        owner = recruitview;
        setMessageText(s);
    }

    public final void onFirstAction() {
        GameActivity.instance.showLoadingOverlay();
        ThreeIntRequest reinforcerequest = (ThreeIntRequest) NetworkManager.getInstance().createRequest(14019);
        PlayerInfo playerinfo = (PlayerInfo) NetworkManager.getInstance().createRequest(1017);
        reinforcerequest.set((int) playerinfo.playerId, owner.refresh,
                ((int) (owner.mode)));
        // Set before sending because RecruitView.onResult reads it at the end of the 14019 then
        // 14034 chain; value 1 makes the final reload show the na text popup.
        owner.pendingAction = 1;
        NetworkManager.getInstance().sendRequests(owner, new ProtocolRequest[] {
                reinforcerequest
        });
    }

    final RecruitView owner;
}
