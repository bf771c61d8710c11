/*
 * Handles the batch send from ItemDetailDialog.onUseClick. When the 12005 reply arrives, it
 * refreshes the dialog through onResume, hides the loading overlay and shows the item-refreshed
 * notice. Other ids fall through the switch with no effect.
 */
package com.belleria.war2victory.game.ui.item;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.util.DialogHelper;

final class RefreshCallback implements ProtocolCallback {

    final ItemDetailDialog owner;

    RefreshCallback(final ItemDetailDialog ownerDialog) {
        this.owner = ownerDialog;
    }

    @Override
    public final void onResult(final ProtocolRequest request) {
        switch (request.protocolId) {
            case 12005:
                // The refresh comes before the notice, so the dialog behind it already shows the
                // updated data.
                this.owner.onResume();
                GameActivity.instance.hideLoadingOverlay();
                DialogHelper.showDialogForResId(StringIds.itemRefreshed, null);
                break;
        }
    }
}
