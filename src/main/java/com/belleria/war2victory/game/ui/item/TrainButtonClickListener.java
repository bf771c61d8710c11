/*
 * Starts one training round when the panel's train button is tapped. It acts only while units
 * remain, the animation view is initialized and idle, item data has finished loading and every
 * item cell passes its check. It then shows the loading overlay and sends protocol 8001 with the
 * troop uid and 1 as its range, and the panel receives the reply in onResult.
 */
package com.belleria.war2victory.game.ui.item;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.message.ArmyStartPacket;

final class TrainButtonClickListener implements View.OnClickListener
{
    final TrainingPanel panel;

    TrainButtonClickListener(TrainingPanel trainingPanel) {
        panel = trainingPanel;
    }

    @Override
    public final void onClick(View v) {
        if (panel.remaining > 0 && panel.loadingView.initialized && !panel.waitingForData
                && !panel.loadingView.isAnimating() && panel.allItemsChecked()) {

            GameActivity.instance.showLoadingOverlay();
            ArmyStartPacket startAck = (ArmyStartPacket) NetworkManager.getInstance().createRequest(8001);
            startAck.setRange(panel.troop.uid, 1);
            NetworkManager.getInstance().sendRequests(panel, new ProtocolRequest[] { startAck });
        }
    }
}
