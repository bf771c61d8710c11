/*
 * Waits for the 1005 and 8007 requests sent by RecordClickListener and reacts only to the 8007
 * reply. It then hides the overlay and opens RecruitDialog for the list tab that the adapter
 * belongs to.
 */
package com.belleria.war2victory.game.ui.recruit;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;

final class ConfirmResultListener implements ProtocolCallback {
    final RecordClickListener parent;

    ConfirmResultListener(RecordClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(ProtocolRequest request) {
        if (request.protocolId == 8007) {
            GameActivity.instance.hideLoadingOverlay();
            new RecruitDialog(GameActivity.instance, parent.adapter.dialog)
                    .showNow();
        }
    }
}
