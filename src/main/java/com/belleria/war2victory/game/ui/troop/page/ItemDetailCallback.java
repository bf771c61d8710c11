/*
 * On the 8012 reply started by ItemDetailClickListener, opens a TroopDetailPage for the clicked
 * item's time value, parented to the recruit page, then hides the overlay. Any other id is
 * ignored.
 */
package com.belleria.war2victory.game.ui.troop.page;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;

final class ItemDetailCallback implements ProtocolCallback {

    final ItemDetailClickListener click;
    
    ItemDetailCallback(ItemDetailClickListener click) {
        this.click = click;
    }

    @Override
    public final void onResult(ProtocolRequest request) {
        switch (request.protocolId) {
            case 8012:
                (new TroopDetailPage(GameActivity.instance, click.adapter.owner, click.item.time)).showNow();
                GameActivity.instance.hideLoadingOverlay();
                break;
        }
    }

}
