/*
 * Runs a chain of server requests for one ItemState id and then opens the army tab dialog. run
 * shows the loading overlay and sends 11002. Each reply arrives in onResult, which sends the next
 * request with this object as the callback, so the steps happen strictly one after another. After
 * 11042, a selected state goes straight to the 12012 page query, while an unselected one fetches
 * 11020 first. The overlay is hidden only when the 12012 reply arrives.
 */
package com.belleria.war2victory.game.logic.item.task;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.logic.item.model.ItemState;
import com.belleria.war2victory.game.ui.officer2.army.ArmyTabDialog;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.protocol.city.ArmyList;
import com.belleria.war2victory.net.protocol.city.OfficerRecord;
import com.belleria.war2victory.net.protocol.city.OwnerListReply;
import com.belleria.war2victory.protocol.info.PageListProtocol;

public final class ApplyTask implements ProtocolCallback {
    /**
     * Read at every step: its id keys each request, and its owner, selected flag and quantity go
     * to the final dialog.
     */
    private final ItemState state;

    public ApplyTask(ItemState state) {
        this.state = state;
    }

    /**
     * onResult only reacts to replies, so the chain starts only when this is called.
     */
    public final void run() {
        GameActivity.instance.showLoadingOverlay();
        OfficerRecord record = (OfficerRecord) NetworkManager.getInstance().createRequest(
                11002);
        record.setGeneralId(state.id);
        NetworkManager.getInstance().sendByIdsFlagged(false, this,
                new int[]{11002});
    }

    @Override
    public final void onResult(ProtocolRequest response) {
        switch (response.protocolId) {
            case 11002:

                OwnerListReply ownerList = (OwnerListReply) NetworkManager.getInstance().createRequest(
                        11042);
                ownerList.setOwnerId(state.id);
                NetworkManager.getInstance().sendByIdsFlagged(false, this,
                        new int[]{11042});
                break;
            case 11042:
                // The selected flag decides whether 11020 is fetched before the page query; both
                // paths end at 12012.
                if (state.selected) {
                    PageListProtocol pageList = (PageListProtocol) NetworkManager
                            .getInstance().createRequest(12012);
                    pageList.setQuery((byte) 2, state.id, 0);
                    NetworkManager.getInstance().sendByIdsFlagged(false, this,
                            new int[]{pageList.protocolId});
                } else
                {
                    ArmyList detail = (ArmyList) NetworkManager
                            .getInstance().createRequest(11020);
                    detail.setGroupId(state.id);
                    NetworkManager.getInstance().sendByIdsFlagged(false, this,
                            new int[]{11020});
                }

                break;
            // Reached only on the unselected path, and it issues the same kind 2 page query for
            // this id.
            case 11020: {
                PageListProtocol pageList = (PageListProtocol) NetworkManager.getInstance().createRequest(
                        12012);
                pageList.setQuery((byte) 2, state.id, 0);
                NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{pageList.protocolId});
                break;
            }
            case 12012:
                GameActivity.instance.hideLoadingOverlay();
                // Passes the same selected flag that chose the branch above, together with the
                // stored quantity.
                new ArmyTabDialog(GameActivity.instance, state.owner, state.selected,
                        state.quantity).showNow();
                break;
            default:
                break;
        }
    }
}
