package com.belleria.war2victory.game.ui.march;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.data.net.army.ArmyTroop;
import com.belleria.war2victory.data.net.army.RecruitInfo;

/**
 * Row action: requests 3011 for the troop's type. ArmyListDialog.onResult then opens
 * RecruitDialog.
 */
final class ArmyDismissClickListener implements View.OnClickListener {

    private final ArmyAdapter adapter;
    private final ArmyTroop troop;

    ArmyDismissClickListener(ArmyAdapter armyAdapter, ArmyTroop entry) {
        adapter = armyAdapter;
        troop = entry;
    }

    @Override
    public final void onClick(View view) {
        GameActivity.instance.showLoadingOverlay();
        ((RecruitInfo) NetworkManager.getInstance().createRequest(3011)).setUnitId(troop.typeId);
        NetworkManager.getInstance().sendByIdsFlagged(false, adapter.dialog, new int[]{3011});
    }
}
