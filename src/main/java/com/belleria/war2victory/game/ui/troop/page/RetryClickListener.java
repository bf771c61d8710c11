/*
 * Requests page 1 of the recruit list. It shows the overlay, sets 1 on the 8011 message through
 * the same setter TroopRecruitPage.setPage uses for page numbers, and sends it with a
 * RetryCallback.
 */
package com.belleria.war2victory.game.ui.troop.page;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.message.FieldListResponse;

final class RetryClickListener implements View.OnClickListener {

    final InputDialog dialog;

    RetryClickListener(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        GameActivity.instance.showLoadingOverlay();
        ((FieldListResponse) NetworkManager.getInstance().createRequest(8011)).setCityId(1);
        NetworkManager.getInstance().sendByIdsFlagged(false, new RetryCallback(this), new int[] { 8011 });
    }
    
}
