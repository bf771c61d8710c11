/*
 * Handles a tap on an empty slot's add button: it stores the row's index as the selector of the
 * cached 11044 request and sends it with a DismissCallback that continues the flow.
 */
package com.belleria.war2victory.game.ui.officer2.army.troop;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.city.SelectionReply;

final class DismissClick implements View.OnClickListener {
    final TroopRow row;

    DismissClick(TroopRow troopRow) {
        row = troopRow;
    }

    @Override
    public final void onClick(View view) {
        // The overlay stays up until DismissCallback hides it.
        GameActivity.instance.showLoadingOverlay();
        ((SelectionReply) NetworkManager.getInstance().createRequest(11044)).setSelector(row.index);
        NetworkManager.getInstance().sendByIdsFlagged(false, new DismissCallback(this), new int[]{11044});
    }
}
