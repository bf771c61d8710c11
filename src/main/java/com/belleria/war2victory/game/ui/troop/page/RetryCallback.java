/*
 * On the 8011 reply from RetryClickListener, hides the overlay. It then either opens a
 * TroopRecruitPage under the dialog's owner or shows the server message. The page's constructor
 * reads the 8011 message, so it is built only after this reply.
 */
package com.belleria.war2victory.game.ui.troop.page;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.util.DialogHelper;

final class RetryCallback implements ProtocolCallback {
    
    final RetryClickListener click;

    RetryCallback(RetryClickListener click) {
        this.click = click;
    }

    @Override
    public final void onResult(ProtocolRequest request) {
        switch (request.protocolId) {
            case 8011:
                GameActivity.instance.hideLoadingOverlay();

                if (request.stateCode == 1) {
                    (new TroopRecruitPage(click.dialog.context, click.dialog.getOwner())).showNow();
                } else {
                    DialogHelper.showMessage(request.message);
                }
                break;
        }
    }

}
