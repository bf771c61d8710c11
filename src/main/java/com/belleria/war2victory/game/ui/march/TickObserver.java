/*
 * Counts a CooldownPanel's cooldown down by 1000 per tick. Once the cooldown is over, it
 * unregisters itself and requests fresh queue data, with the reply going to RefreshCallback.
 */
package com.belleria.war2victory.game.ui.march;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.game.timer.TickScheduler;
import com.belleria.war2victory.util.UiUtils;

import java.util.Observable;
import java.util.Observer;

final class TickObserver implements Observer {
    final CooldownPanel panel;

    TickObserver(CooldownPanel cooldownPanel) {
        panel = cooldownPanel;
    }

    @Override
    public final void update(Observable observable, Object data) {
        if (panel.endTime > 0) {
            // Each tick also calls shiftTimestamp on the source chosen by isTroop.
            panel.endTime -= 1000;
            if (panel.isTroop) {
                panel.trainData.shiftTimestamp();
            } else {
                panel.buildData.shiftTimestamp();
            }
            if (panel.speedUpButton != null) {
                panel.speedUpButton.setText(UiUtils.formatHmsClock(panel.endTime));
                panel.speedUpButton.setEnabled(false);
            }
        } else {
            // The request goes out on the tick after endTime reaches zero: from 2000, the ticks
            // give 1000, then 0, then this branch. Unregistering first stops further ticks while
            // the reply is pending, and reloadData registers the observer again if new time
            // remains.
            GameActivity.instance.showLoadingOverlay();
            TickScheduler.getInstance().deleteObserver(this);
            final int refreshId;
            if (panel.isTroop) {
                // The chosen source's protocolId picks the request, so the refresh targets the
                // same queue.
                refreshId = panel.trainData.protocolId;
            } else {
                refreshId = panel.buildData.protocolId;
            }
            NetworkManager.getInstance().sendByIdsFlagged(false, new RefreshCallback(this), new int[]{refreshId});
        }
    }
}
