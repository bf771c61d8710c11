/*
 * Stepper handler that asks for one less than the current troop count by resending the dialog's
 * own 5014 request. Example: code 3 calls setMode(2) and sends; at code 1 or below the click does
 * nothing, matching the disabled state set in updateButtons.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;

final class DecreaseClick implements android.view.View.OnClickListener {

    DecreaseClick(TroopCountDialog troopcountdialog) {
        super();
        owner = troopcountdialog;
    }

    public final void onClick(View view) {
        int i = owner.troopData.code;
        if (i > 1) {
            GameActivity.instance.showLoadingOverlay();
            owner.troopData.setMode(i - 1);
            NetworkManager.getInstance().sendRequests(owner, new ProtocolRequest[] {
                owner.troopData
            });
        }
    }

    final TroopCountDialog owner;
}
