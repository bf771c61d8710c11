/*
 * Runs a request chain for a chosen target. setTargetId sends 8005. If the reply's findCity(14L)
 * finds an entry, the user must confirm before 11008 is sent with flag 1; otherwise 11008 goes out
 * at once with flag 0. An 11008 reply of state 2 asks again with the server note, while state 1
 * points the 11002 record at the target and requests 11027 and 11002. The 11002 reply hides the
 * overlay and resumes the top popup.
 */
package com.belleria.war2victory.game.ui.officer.detail;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.util.DialogHelper;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.message.ArmyInfo;
import com.belleria.war2victory.protocol.message.CityListPacket;
import com.belleria.war2victory.net.protocol.city.GeneralSelect;
import com.belleria.war2victory.net.protocol.city.OfficerRecord;
import com.belleria.war2victory.protocol.login.UserProfile;
import com.belleria.war2victory.game.ui.popup.PopupView;

public final class TargetActionHandler implements ProtocolCallback {
    public void setTargetId(long targetId) {
        // Stored before sending, since the 8005 reply and both retry listeners read targetId.
        this.targetId = targetId;
        GameActivity.instance.showLoadingOverlay();
        NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 8005 });
    }

    @Override
    public void onResult(ProtocolRequest request) {
        // A -1 state on any reply hides the overlay and shows the server message.
        if (request.stateCode == -1) {
            GameActivity.instance.hideLoadingOverlay();
            DialogHelper.showMessage(request.message);
            return;
        }
        switch (request.protocolId) {
        case 11002:
            GameActivity.instance.hideLoadingOverlay();
            PopupView.resumeTop();
            break;
        case 11008:
            if (request.stateCode == 2) {
                GameActivity.instance.hideLoadingOverlay();
                DialogHelper.showConfirm(((GeneralSelect) request).note, new RetryWithHideListener(this));
                return;
            }
            // A state other than 1 or 2 sends nothing further.
            if (request.stateCode == 1) {
                ((OfficerRecord) NetworkManager.getInstance().createRequest(11002)).setGeneralId(targetId);
                NetworkManager.getInstance().sendByIds(this, new int[] { 11027, 11002 });
            }
            break;
        case 8005:
            CityListPacket data = (CityListPacket) request;
            // This ArmyInfo is a different type from the one CandidateAdapter uses.
            ArmyInfo info = data.findCity(14L);
            if (info != null) {
                GameActivity.instance.hideLoadingOverlay();
                String title = GameActivity.instance.getString(StringIds.armyBusyFormat);
                String name = GameActivity.instance.getString(StringIds.armyBusySubject);
                // title first holds the format and name the subject; name becomes the message
                // built from the subject, the entry's name and its count, and title becomes the
                // continue text.
                name = String.format(title, name, info.name, Integer.valueOf(info.count));
                title = GameActivity.instance.getString(StringIds.continueAnyway);
                DialogHelper.showConfirm(name + "\n" + title, new RetryClickListener(this));
            } else {
                GeneralSelect request2 = (GeneralSelect) NetworkManager.getInstance().createRequest(11008);
                // Flag 0 here, while both confirm listeners resend with flag 1.
                request2.setSelection(targetId, (byte) 0);
                NetworkManager.getInstance().sendByIds(this, new int[] { 11008 });
            }
            break;
        }
    }

    long targetId;
    UserProfile officerInfo;
    public TargetActionHandler() {
        super();
        officerInfo = (UserProfile) NetworkManager.getInstance().createRequest(6);
    }
}
