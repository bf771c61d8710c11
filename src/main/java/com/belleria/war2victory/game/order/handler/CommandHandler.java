/*
 * Runs a two-step server exchange for one slot. onTick sends request 24009 with the slot's count,
 * state and flag. onResult then reads the reply's flag to pick one of six follow-up requests
 * (24012, 24001, 24007, 24004, 24008 or 24006), each built from the reply's value and the slot's
 * count, or it shows a notice instead. When a follow-up reply comes back, the slot's hero tab is
 * reselected or the top popup is resumed, and the loading overlay is hidden. A failure shows the
 * overlay again and restarts from the 24009 request.
 */
package com.belleria.war2victory.game.order.handler;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.network.task.BaseTask;
import com.belleria.war2victory.game.logic.slot.model.SlotDetail;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.game.SettingsResponse;
import com.belleria.war2victory.protocol.game.FieldDataPacket;
import com.belleria.war2victory.protocol.game.ItemDataPacket;
import com.belleria.war2victory.protocol.game.RoleDataPacket;
import com.belleria.war2victory.protocol.game.SetStatePacket;
import com.belleria.war2victory.protocol.game.UnitDataPacket;
import com.belleria.war2victory.protocol.game.CityDataPacket;

public final class CommandHandler extends BaseTask {
    /**
     * Read at every step: count, state and flag fill the first request, count becomes the
     * follow-up index and the tab source, and hero decides how the final reply is shown.
     */
    private SlotDetail slot;

    public CommandHandler(SlotDetail info) {
        slot = info;
        // Runs only after slot is assigned, so anything it leads to, including onTick, already
        // sees the slot passed in.
        initialize();
    }

    @Override
    public final void onTick() {
        // The packet's fields are set before the send call, which is given only the protocol id
        // and not the packet object.
        SettingsResponse packet = (SettingsResponse) network.createRequest(24009);
        packet.extra = slot.count;
        packet.mode = slot.state;
        packet.type = slot.flag;
        // Passing this as the callback routes the 24009 reply back into onResult here.
        network.sendByIdsFlagged(false, this, new int[]{24009});
    }

    @Override
    public final void onResult(ProtocolRequest response) {
        SettingsResponse result = null;
        ProtocolRequest perform = null;
        switch (response.protocolId) {
            case 24009:
                result = (SettingsResponse) response;
                // A zero id means there is nothing to load, so only a notice is shown
                switch (result.flag) {
                    // Flag 8 puts the id into the page size and the slot count into selected; for
                    // example value 57 and count 3 send 24012 with page size 57 and selected 3.
                    case 8:
                        if (result.value == 0) {
                            activity.hideLoadingOverlay();
                            PopupManager.show(new TextPopup(activity, StringIds.noTargetText));
                        } else {
                            perform = (SetStatePacket) NetworkManager.getInstance().createRequest(24012);
                            ((SetStatePacket) perform).setPageSize(result.value);
                            ((SetStatePacket) perform).selected = slot.count;
                            NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{24012});
                        }
                        break;
                    // The other flags swap roles: the reply's value becomes selected and the slot
                    // count becomes the index, set through a field or through setIndex depending
                    // on the packet class.
                    case 0:
                        if (result.value == 0) {
                            activity.hideLoadingOverlay();
                            PopupManager.show(new TextPopup(activity, StringIds.noTargetText));
                        } else {
                            perform = (CityDataPacket) NetworkManager.getInstance()
                                    .createRequest(24001);
                            ((CityDataPacket) perform).selected = result.value;
                            ((CityDataPacket) perform).index = slot.count;
                            NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{24001});
                        }
                        break;
                    case 7:
                        if (result.value == 0) {
                            activity.hideLoadingOverlay();
                            PopupManager.show(new TextPopup(activity, StringIds.noUnitText));
                        } else {
                            perform = (ItemDataPacket) network.createRequest(24007);
                            ((ItemDataPacket) perform).index = slot.count;
                            ((ItemDataPacket) perform).selected = result.value;
                            network.sendByIdsFlagged(false, this, new int[]{24007});
                        }
                        break;
                    case 3:
                        if (result.value == 0) {
                            activity.hideLoadingOverlay();
                            PopupManager.show(new TextPopup(activity, StringIds.noCityText));
                        } else {
                            perform = (FieldDataPacket) NetworkManager.getInstance()
                                    .createRequest(24004);
                            ((FieldDataPacket) perform).selected = result.value;
                            ((FieldDataPacket) perform).setIndex(slot.count);
                            NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{24004});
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
                            ((UnitDataPacket) perform).setIndex(slot.count);
                            NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{24008});
                        }
                        break;
                    case 2:
                        if (result.value == 0) {
                            activity.hideLoadingOverlay();
                            PopupManager.show(new TextPopup(activity, StringIds.noOfficerText));
                        } else {
                            // The packet's own current mode is passed back, so this call changes
                            // only the selected id and leaves mode at whatever value the new
                            // packet already holds.
                            perform = (RoleDataPacket) NetworkManager.getInstance()
                                    .createRequest(24006);
                            ((RoleDataPacket) perform).setSelectedAndMode(result.value,
                                    ((RoleDataPacket) perform).mode);
                            ((RoleDataPacket) perform).index = slot.count;
                            NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{24006});
                        }
                        break;
                    // An unlisted flag sends no follow-up and shows no notice, so the exchange
                    // ends here with just the overlay hidden.
                    default:
                        activity.hideLoadingOverlay();
                        break;
                }
                break;
            // This shared branch treats all follow-up replies alike; nothing in the reply itself
            // is read here.
            case 24004:
            case 24005:
            case 24006:
            case 24008:
            case 24012:
            case 24007:
            case 24001:
                // Follow-up data arrived: refresh the slot holder or resume the top popup
                if (slot.hero != null) {
                    // The tab index is count modulo 11 minus 1: count 25 gives 25 % 11 = 3, then
                    // 2; count 11 or 22 gives 0, then -1.
                    slot.hero.selectTab(slot.state, slot.count % 11 - 1);
                } else {
                    PopupView.resumeTop();
                }

                // Hiding the overlay after either branch ends the loading state whether a tab was
                // reselected or a popup resumed.
                activity.hideLoadingOverlay();
                break;
        }
    }

    /**
     * The overlay is shown again and the whole exchange restarts at 24009, even if the failure
     * came on a follow-up; this method puts no limit on repeats.
     */
    @Override
    public final void onFailure() {
        activity.showLoadingOverlay();
        onTick();
    }
}
