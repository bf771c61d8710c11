/*
 * Applies a typed troop count and then returns the footer to stepper mode. The typed value is sent
 * only if it differs from the current code and lies in 1 to version; with version 10 and code 4,
 * input 7 sends setMode(7), while 4, 0 or 11 send nothing.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.util.UiUtils;

final class InputConfirmClick
    implements android.view.View.OnClickListener
{

    InputConfirmClick(TroopCountDialog troopcountdialog)
    {
        super();
        owner = troopcountdialog;
    }

    public final void onClick(View view)
    {
        int i = UiUtils.parseIntSafe(owner.inputField.getText().toString());
        if(i != owner.troopData.code && i > 0 && i <= owner.troopData.version)
        {
            GameActivity.instance.showLoadingOverlay();
            owner.troopData.setMode(i);
            NetworkManager.getInstance().sendRequests(owner, new ProtocolRequest[] {
                owner.troopData
            });
        }
        // The field is cleared and the controls switched back (8 is GONE, 0 is VISIBLE) whether or
        // not a request was sent.
        owner.inputField.setText("");
        owner.inputField.setVisibility(8);
        owner.confirmButton.setVisibility(8);
        owner.resetButton.setVisibility(8);
        owner.countButton.setVisibility(0);
        owner.maxText.setVisibility(0);
        owner.decreaseButton.setVisibility(0);
        owner.increaseButton.setVisibility(0);
    }

    final TroopCountDialog owner;
}
