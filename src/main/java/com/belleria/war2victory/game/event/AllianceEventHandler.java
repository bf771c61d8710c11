/*
 * Turns troop-update packets into network requests and turns the replies into popups and panels.
 * accept stores the packet in state, records pendingType and the slot, fills the request object
 * that NetworkManager returns for the protocol id, shows the loading overlay and sends it by id
 * with this handler as callback. onResult reads state later, so each reply is handled against
 * whichever packet was accepted last. Each handled reply hides the overlay, and a stateCode other
 * than 1 shows the server message in a TextPopup.
 */
package com.belleria.war2victory.game.event;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.task.TaskManager;
import com.belleria.war2victory.game.state.Slot;
import com.belleria.war2victory.game.protocol.message.Packet;
import com.belleria.war2victory.game.protocol.message.PacketSink;
import com.belleria.war2victory.game.protocol.message.TroopUpdateMessage;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.events.PagerPanel;
import com.belleria.war2victory.game.ui.events.WebInfoPanel;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.report.AlarmListProtocol;
import com.belleria.war2victory.protocol.report.AlertActionRecord;
import com.belleria.war2victory.protocol.report.OfficerData;
import com.belleria.war2victory.protocol.report.PageData;
import com.belleria.war2victory.e.a.battle.SequenceNotice;

public final class AllianceEventHandler
implements ProtocolCallback,
		   GameEventHandler,
		   PacketSink {
	/**
	 * Packet from the latest accept call. onResult takes its popup, parentPopup, slot, flagged and
	 * alert from here.
	 */
	private TroopUpdateMessage state;

    /**
     * Slot of the latest request sent. It supplies the sort options for 19010 or the page fields
     * for 20006.
     */
    private Slot position;

    /**
     * Action type of the latest request. Types 113 and 115 both record 113.
     */
    private int pendingType;

    @Override
    public final void onResult(ProtocolRequest request) {
        // Dispatches on the id of the replying protocol. Ids not listed here are ignored, and the
        // overlay stays up for them.
        switch (request.protocolId) {
            case 17012:
                GameActivity.instance.hideLoadingOverlay();

                // The 17012 outcome is read from the object that createRequest(19004) returns, not
                // from request itself. Its stateCode 1 counts as success.
                SequenceNotice trainingNotice =
                        (SequenceNotice) NetworkManager.getInstance().createRequest(19004);

                // On success the task list is refreshed and the current popup steps back before
                // the done notice appears.
                if (trainingNotice.stateCode == 1) {
                    TaskManager.getInstance().refresh();
                    state.popup.goBack();
                    PopupManager.show(new TextPopup(GameActivity.instance,StringIds.ACTION_DONE));
                } else {
                    PopupManager.show(new TextPopup(GameActivity.instance,trainingNotice.message));
                }

                break;
            case 19010:
                GameActivity.instance.hideLoadingOverlay();

                if (request.stateCode == 1) {
                    // The 112 and 114 actions each record pendingType before sending 19010.
                    if (pendingType == 112) {
                        // For 112 the pager opens over state.popup. For any other pending type it
                        // opens over parentPopup, and only while state.popup is still the top
                        // popup, so a popup closed during the wait gets no pager.
                        new PagerPanel(GameActivity.instance,
                                state.popup,
                                state.slot.type).showNow();
                    } else if (PopupView.getTopPopup() == state.popup) {
                        new PagerPanel(GameActivity.instance,
                        state.parentPopup,
                        state.slot.type).showNow();
                    }
                } else {
                    PopupManager.show(new TextPopup(GameActivity.instance,request.message));
                }

                break;
            case 20006:
                GameActivity.instance.hideLoadingOverlay();

                if (request.stateCode == 1) {
                    // A flagged packet resumes its existing popup instead of opening a new
                    // OfficerDialog.
                    if (state.flagged) {
                        state.popup.onResume();
                    } else {
                        new OfficerDialog(GameActivity.instance,
                                state.popup,
                                state.slot.type).showNow();
                    }
                } else {
                    PopupManager.show(new TextPopup(GameActivity.instance,request.message));
                }

                break;
            case 20011: {
                if (request.stateCode == 1) {
                    // The note shown in the WebInfoPanel comes from the 20011 request object,
                    // together with the alert stored from the packet.
                    AlertActionRecord action =
                            (AlertActionRecord) NetworkManager.getInstance().createRequest(20011);
                    new WebInfoPanel(GameActivity.instance,
                            state.popup,
                            state.alert,
                            action.note).showNow();
                } else {
                    PopupManager.show(new TextPopup(GameActivity.instance,request.message));
                }

                // In this case the overlay is hidden after the panel or error popup is shown, not
                // before as in the other cases.
                GameActivity.instance.hideLoadingOverlay();
                break;
            }
        }
    }

    @Override
    public final void accept(Packet packet) {
    	// Replaces the previous packet even if its reply has not arrived yet.
    	state = (TroopUpdateMessage) packet;

        switch (state.type) {
            case 112:
                // For a type 112 packet, pendingType becomes 112, and the 19010 reply then opens a
                // PagerPanel over state.popup.
                pendingType = 112;
                PageData pagerRequest =
                        (PageData) NetworkManager.getInstance().createRequest(19010);
                position = state.slot;
                pagerRequest.applySortOptions(position);
                GameActivity.instance.showLoadingOverlay();
                NetworkManager.getInstance().sendByIdsFlagged(true, this, new int[]{19010});
                break;
            case 113:
            case 115:
                pendingType = 113;
                OfficerData officerRequest =
                        (OfficerData) NetworkManager.getInstance().createRequest(20006);
                position = state.slot;
                // Maps type to type, slotLevel to pageSize and amount to page. For a slot with
                // slotLevel 10 and amount 2, pageSize is 10 and page is 2.
                officerRequest.type = position.type;
                officerRequest.pageSize = position.slotLevel;
                officerRequest.page = position.amount;
                GameActivity.instance.showLoadingOverlay();
                NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{20006});
                break;
            case 114:
                // A 114 packet sends nothing and leaves pendingType unchanged unless its popup is
                // the top popup.
                if (PopupView.getTopPopup() == state.popup) {
                    pendingType = 114;
                    PageData pageRequest =
                            (PageData) NetworkManager.getInstance().createRequest(19010);
                    position = state.slot;
                    pageRequest.applySortOptions(position);
                    GameActivity.instance.showLoadingOverlay();
                    NetworkManager.getInstance().sendByIdsFlagged(true, this, new int[]{19010});
                }

                break;
            case 116:
                pendingType = 116;
                AlarmListProtocol trainingRequest =
                        (AlarmListProtocol) NetworkManager.getInstance().createRequest(20002);
                // Sets filter 1 on the 20002 request and sends it with this handler as callback.
                trainingRequest.setFilter(1);
                NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{20002});
                break;
        }
    }
}
