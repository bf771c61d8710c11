/*
 * Sends a trade offer built from a ResourceTradeDialog's three sliders and its checkbox as
 * protocol 16005, showing the loading overlay first. The dialog is the callback, and its onResult
 * hides the overlay only after the follow-up 16001 reply arrives.
 */
package com.belleria.war2victory.game.ui.ads;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.e.a.cityproto.PlaceRequest;

/**
 * Confirm button listener that sends the resource trade request.
 */
final class PublishClickListener implements View.OnClickListener {
    
    final ResourceTradeDialog dialog;
    
    PublishClickListener(ResourceTradeDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v) {
        GameActivity.instance.showLoadingOverlay();
        int amount = this.dialog.seekBars[0].getValue();
        // Cost is amount times ratio over 100, clamped to at least 1: an amount of 50 at ratio 1
        // gives 0, which is sent as 1.
        int cost = this.dialog.seekBars[0].getValue()
            * this.dialog.seekBars[1].getValue() / 100;
        if (cost <= 0) {
            cost = 1;
        }
        int count = this.dialog.seekBars[2].getValue();
        byte includeLastResource = (byte) (this.dialog.includeCheck.isChecked() ? 1
            : 0);
        ((PlaceRequest) NetworkManager.getInstance()
            .createRequest(16005))
            .setPlacement((byte) this.dialog.resourceIndex, amount, cost, count,
                includeLastResource);
        NetworkManager.getInstance().sendByIdsFlagged(false, this.dialog, new int[] {
            16005 });
    }
}
