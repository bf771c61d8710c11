/*
 * Resolves a chat-linked object by id and opens the matching view. onTick sends 1009 for chatId,
 * and the reply's mailKind picks the route. Kind 4 opens a web panel titled with the sender name.
 * Kind 2 chains 11042 and then 12012 before opening the army tab dialog. Kind 3 sends 20011 and
 * then either shows its note or falls back to an 18013 snapshot, and any other kind shows a
 * link-unavailable dialog. Every route ends by hiding the loading overlay, and onFailure restarts
 * from 1009.
 */
package com.belleria.war2victory.game.logic.item.task;

import android.text.TextUtils;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.network.task.BaseTask;
import com.belleria.war2victory.game.ui.EmptyHolder;
import com.belleria.war2victory.game.ui.officer2.army.ArmyTabDialog;
import com.belleria.war2victory.game.ui.chat.ChatPanel;
import com.belleria.war2victory.game.ui.events.WebInfoPanel;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.report.AlertActionRecord;
import com.belleria.war2victory.net.protocol.city.OfficerRecord;
import com.belleria.war2victory.net.protocol.city.OwnerListReply;
import com.belleria.war2victory.net.protocol2.MailProtocol;
import com.belleria.war2victory.protocol.info.PageListProtocol;
import com.belleria.war2victory.net.protocol.SnapshotResponse;
import com.belleria.war2victory.util.DialogHelper;

public final class ChatMessageTask extends BaseTask {
    /**
     * Sent as the receiver of the 1009 lookup; it is the only input the whole chain starts from.
     */
    private final long chatId;

    public ChatMessageTask(long chatId) {
        this.chatId = chatId;
    }

    @Override
    public final void onTick() {
        MailProtocol lookup = (MailProtocol) NetworkManager.getInstance().createRequest(1009);
        lookup.setReceiverId(chatId);
        NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{1009});
    }

    @Override
    public final void onResult(ProtocolRequest response) {
        switch (response.protocolId) {
            // Last step of the kind 3 route when the 20011 note was empty; the snapshot title
            // becomes the panel text.
            case 18013: {
                SnapshotResponse snapshot = (SnapshotResponse) response;
                boolean panelShown = WebInfoPanel.zoomEnabled;
                EmptyHolder uiManager = activity.uiManager;
                new WebInfoPanel(activity, ChatPanel.getInstance(), null,
                        snapshot.getInfo().title).showNow();
                activity.hideLoadingOverlay();
                break;
            }
            // Reply on the kind 2 route. The uid for the page query is read back from the 1009
            // request object rather than from this response, so that object must still carry the
            // lookup detail.
            case 11042: {
                PageListProtocol pageList = (PageListProtocol) NetworkManager.getInstance().createRequest(12012);
                pageList.setQuery((byte) 2, ((MailProtocol) NetworkManager.getInstance().createRequest(1009)).detail
                        .uid, 0);
                NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{pageList.protocolId});
                break;
            }
            case 1009: {
                MailProtocol lookup = (MailProtocol) response;
                // the kind of the linked object decides which panel or request follows
                switch (lookup.mailKind) {
                    case 4: {
                        boolean panelShown = WebInfoPanel.zoomEnabled;
                        EmptyHolder uiManager = activity.uiManager;
                        new WebInfoPanel(activity, ChatPanel.getInstance(), null,
                                lookup.getSenderName()).showNow();
                        activity.hideLoadingOverlay();
                        break;
                    }
                    // Stores the linked detail on the 11002 request object and asks 11042 about
                    // its uid; only 11042 is sent. The return leaves onResult directly, which has
                    // the same effect as the outer break.
                    case 2:
                        OfficerRecord record = (OfficerRecord) NetworkManager.getInstance()
                                .createRequest(11002);
                        record.general = lookup.detail;
                        OwnerListReply ownerList = (OwnerListReply) NetworkManager.getInstance()
                                .createRequest(11042);
                        ownerList.setOwnerId(lookup.detail.uid);
                        NetworkManager.getInstance().sendByIdsFlagged(false, this,
                                new int[]{11042});
                        return;
                    // Sends 20011 keyed by the linked mail id; the reply decides between the note
                    // and the snapshot.
                    case 3:
                        AlertActionRecord aar = (AlertActionRecord) NetworkManager
                                .getInstance().createRequest(20011);
                        String title = lookup.subject;
                        aar.id = lookup.mailId;
                        NetworkManager.getInstance().sendByIdsFlagged(false, this,
                                new int[]{20011});
                        break;
                    // Unknown kinds end the chain here: the overlay is hidden and the
                    // link-unavailable message is shown.
                    default:
                        activity.hideLoadingOverlay();
                        DialogHelper.showDialogForResId(StringIds.linkUnavailable, null);
                }
                break;
            }
            // The 20011 data is read through createRequest(20011). A non-empty note is shown at
            // once. An empty or null note, which TextUtils.isEmpty treats alike, triggers an 18013
            // snapshot keyed by the 1009 mail id.
            case 20011: {
                AlertActionRecord alert = (AlertActionRecord) NetworkManager.getInstance().createRequest(20011);
                if (!TextUtils.isEmpty(alert.note)) {
                    boolean panelShown = WebInfoPanel.zoomEnabled;
                    EmptyHolder uiManager = activity.uiManager;
                    new WebInfoPanel(activity, ChatPanel.getInstance(), null, alert.note).showNow();
                    activity.hideLoadingOverlay();
                } else {
                    MailProtocol lookup2 = (MailProtocol) NetworkManager.getInstance().createRequest(1009);
                    SnapshotResponse sr = (SnapshotResponse) NetworkManager.getInstance().createRequest(18013);
                    sr.setKey(lookup2.mailId);
                    NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{sr.protocolId});
                }
                break;
            }
            case 12012: {
                EmptyHolder uiManager = activity.uiManager;
                // Fixed arguments of selected true and quantity 0, unlike ApplyTask, which passes
                // its state's values.
                ArmyTabDialog recruitTabDialog = new ArmyTabDialog(activity, ChatPanel.getInstance(), true, 0);
                recruitTabDialog.showNow();
                activity.hideLoadingOverlay();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onFailure() {
        activity.showLoadingOverlay();
        onTick();
    }
}
