/*
 * Runs when the player confirms the equip dialog: it fills the 8009 request with the panel's slot
 * type and the tapped slot's index, then sends it with a new OfficerResponseHandler as callback.
 */
package com.belleria.war2victory.game.ui.general;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.message.PositionRequest;

final class ConfirmClickListener implements View.OnClickListener {

    final UseButtonListener parentListener;

    ConfirmClickListener(UseButtonListener useButtonListener) {
        parentListener = useButtonListener;
    }

    @Override
    public final void onClick(View view) {
        PositionRequest packet = (PositionRequest) NetworkManager.getInstance().createRequest(8009);
        // The tag is the Integer from 0 to 8 that bindSlots set on each slot view.
        packet.setPosition(this.parentListener.panel.slotType, ((Integer) this.parentListener.button.getTag()).intValue());

        GameActivity.instance.showLoadingOverlay();
        NetworkManager.getInstance().sendByIdsFlagged(false, new OfficerResponseHandler(this), new int[]{8009});
    }
}
