/*
 * Receives the periodic 7007 refresh that BatchBuyView.update sends and, on state 1, calls
 * onResume so the window reloads goods and funds and redraws.
 */
package com.belleria.war2victory.game.ui.trade;

import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;

final class RefreshResponseListener implements ProtocolCallback {
    /**
     * batchBuyView for refresh.
     */
    final BatchBuyView owner;

    /**
     * 刷新时候的回调.
     *
     * @param batchBuyView BatchBuyView
     */
    RefreshResponseListener(final BatchBuyView batchBuyView) {
        owner = batchBuyView;
    }

    @Override
    public final void onResult(final ProtocolRequest req) {
        switch (req.protocolId) {
            case 7007:
                // On any other state the window keeps its old data and countdown.
                if (req.stateCode == 1) {
                    owner.onResume();
                }
                break;
            default:
                break;
        }
    }
}
