/*
 * Runs a two-step server exchange keyed by a mode: onTick sends request 24011 with only the slot's
 * state, and onResult uses the reply's flag to pick one of five follow-ups (24012, 24001, 24007,
 * 24005 or 24008) or to show a notice. The follow-up's id and index both come from the 24011
 * reply, not from the slot. When a follow-up reply arrives, the hero tab is reselected using extra
 * read from a 24011 request object, or the top popup is resumed, and the overlay is hidden.
 * Failures restart from 24011.
 */
package com.belleria.war2victory.game.order.handler;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.network.task.BaseTask;
import com.belleria.war2victory.game.logic.slot.model.SlotInfo;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.game.ModeRequest;
import com.belleria.war2victory.protocol.game.CityDataPacket;
import com.belleria.war2victory.protocol.game.GridDataPacket;
import com.belleria.war2victory.protocol.game.ItemDataPacket;
import com.belleria.war2victory.protocol.game.SetStatePacket;
import com.belleria.war2victory.protocol.game.UnitDataPacket;

public final class TroopDispatchHandler extends BaseTask {
    /**
     * Only state and hero are read: state fills the first request and hero chooses how the final
     * reply is shown.
     */
    private final SlotInfo slot;

    public TroopDispatchHandler(SlotInfo info) {
        slot = info;
        initialize();
    }

    @Override
    public final void onTick() {
        // The mode is the only field set before sending; the send call is given just the protocol
        // id.
        ModeRequest packet = (ModeRequest) network.createRequest(24011);
        packet.setMode(slot.state);
        network.sendByIdsFlagged(false, this, new int[]{24011});
    }

    @Override
    public final void onResult(ProtocolRequest response) {
        ModeRequest result = null;
        ProtocolRequest perform = null;
        switch (response.protocolId) {
            case 24011:
                result = (ModeRequest) response;
                // A zero id means there is nothing to load, so only a notice is shown
                switch (result.flag) {
                    // For each listed action, a zero errorCode ends the flow with a notice. A
                    // non-zero errorCode is the follow-up's object id, and result.extra goes along
                    // as its index. Actions 8 and 0 show the target notice; 7, 4 and 1 show the
                    // unit notice.
                    case 8:
                        if (result.value == 0) {
                            activity.hideLoadingOverlay();
                            PopupManager.show(new TextPopup(activity, StringIds.noTargetText));
                        } else {
                            // For flag 8 the roles differ from the other cases: the id goes into
                            // the page size and result.extra into selected, not into an index.
                            perform = (SetStatePacket) NetworkManager.getInstance().createRequest(24012);
                            ((SetStatePacket) perform).setPageSize(result.value);
                            ((SetStatePacket) perform).selected = result.extra;
                            NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{24012});
                        }
                        break;
                    case 0:
                        if (result.value == 0) {
                            activity.hideLoadingOverlay();
                            PopupManager.show(new TextPopup(activity, StringIds.noTargetText));
                        } else {
                            perform = (CityDataPacket) NetworkManager.getInstance()
                                    .createRequest(24001);
                            ((CityDataPacket) perform).selected = result.value;
                            ((CityDataPacket) perform).index = result.extra;
                            NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{24001});
                        }
                        break;
                    case 7:
                        if (result.value == 0) {
                            activity.hideLoadingOverlay();
                            PopupManager.show(new TextPopup(activity, StringIds.noUnitText));
                        } else {
                            perform = (ItemDataPacket) network.createRequest(24007);
                            ((ItemDataPacket) perform).index = result.extra;
                            ((ItemDataPacket) perform).selected = result.value;
                            network.sendByIdsFlagged(false, this, new int[]{24007});
                        }
                        break;
                    // Flag 4 asks for grid data with request 24005, which is why 24005 appears
                    // among the follow-up ids below.
                    case 4:
                        if (result.value == 0) {
                            activity.hideLoadingOverlay();
                            PopupManager.show(new TextPopup(activity, StringIds.noUnitText));
                        } else {
                            perform = (GridDataPacket) NetworkManager.getInstance()
                                    .createRequest(24005);
                            ((GridDataPacket) perform).selected = result.value;
                            ((GridDataPacket) perform).index = result.extra;
                            NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{24005});
                        }
                        break;
                    case 1:
                        if (result.value == 0) {
                            activity.hideLoadingOverlay();
                            PopupManager.show(new TextPopup(activity, StringIds.noUnitText));
                        } else {
                            perform = (UnitDataPacket) NetworkManager.getInstance()
                                    .createRequest(24008);
                            ((UnitDataPacket) perform).selected = result.value;
                            ((UnitDataPacket) perform).setIndex(result.extra);
                            NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{24008});
                        }
                        break;
                    // An unlisted flag sends nothing further and shows no notice; the overlay is
                    // hidden and the exchange ends.
                    default:
                        activity.hideLoadingOverlay();
                        break;
                }
                break;
            case 24005:
            case 24008:
            case 24001:
            case 24012:
            case 24007:
                // Follow-up data arrived: refresh the slot holder or resume the top popup
                if (slot.hero != null) {
                    // The tab index is read from the request object that createRequest(24011)
                    // returns, not from the reply passed in; for example extra 14 gives 14 % 11 =
                    // 3, minus 1, so tab 2.
                    ModeRequest request = (ModeRequest) NetworkManager.getInstance().createRequest(24011);
                    slot.hero.selectTab(slot.state, request.extra % 11 - 1);
                } else {
                    PopupView.resumeTop();
                }

                // Runs after either branch, so the loading state ends whether a tab was reselected
                // or a popup resumed.
                activity.hideLoadingOverlay();
                break;
        }
    }

    /**
     * A failure at any step shows the overlay and resends 24011, restarting the exchange from its
     * first request.
     */
    @Override
    public final void onFailure() {
        activity.showLoadingOverlay();
        onTick();
    }

}
