/*
 * Handles a tap on a troop row's action icon. It shows the loading overlay, sets the 3011
 * request's detail key to the troop's pointId and sends it. The owning ArmyListDialog receives the
 * reply, hides the overlay and opens a RecruitDialog.
 */
package com.belleria.war2victory.game.ui.march;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.message.army.ArmyRoutePoint;
import com.belleria.war2victory.net.message.army.ArmyDetailReply;

final class ArmyDismissClickListener implements View.OnClickListener {

    private final ArmyAdapter adapter;
    private final ArmyRoutePoint troop;

    ArmyDismissClickListener(ArmyAdapter armyAdapter, ArmyRoutePoint entry) {
        adapter = armyAdapter;
        troop = entry;
    }

    @Override
    public final void onClick(View view) {
        GameActivity.instance.showLoadingOverlay();
        ((ArmyDetailReply) NetworkManager.getInstance().createRequest(3011)).setDetailKey(troop.pointId);
        NetworkManager.getInstance().sendByIdsFlagged(false, adapter.dialog, new int[]{3011});
    }
}
