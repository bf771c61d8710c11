/*
 * Handles the remove icon shown on the empty slot: it shows the overlay, sets the 8007 request
 * size to 8 and sends 1005 then 8007. ConfirmResultListener opens RecruitDialog when 8007 returns.
 * One instance is attached per inflated row view and stays when the row is recycled.
 */
package com.belleria.war2victory.game.ui.recruit;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.message.TargetRequest;

final class RecordClickListener implements View.OnClickListener {

    final RecruitAdapter adapter;

    RecordClickListener(RecruitAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        GameActivity.instance.showLoadingOverlay();

        TargetRequest request = (TargetRequest) NetworkManager.getInstance().createRequest(8007);
        request.setSize(8);
        NetworkManager.getInstance().sendByIdsFlagged(false, new ConfirmResultListener(this), new int[] {
                1005,
                8007
        });
    }
}
