/*
 * Stepper handler that asks for one more than the current troop count by resending the dialog's
 * own 5014 request, capped by the version field. Example: with version 5, code 4 sends setMode(5),
 * while code 5 does nothing.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;

final class IncreaseClick implements android.view.View.OnClickListener {

    IncreaseClick(TroopCountDialog troopcountdialog) {
        super();
        owner = troopcountdialog;
    }

    public final void onClick(View view) {
        int i = owner.troopData.code;
        if (i < owner.troopData.version) {
            GameActivity.instance.showLoadingOverlay();
            owner.troopData.setMode(i + 1);
            NetworkManager.getInstance().sendRequests(owner, new ProtocolRequest[] {
                owner.troopData
            });
        }
    }

    final TroopCountDialog owner;
}
