package com.belleria.war2victory.game.ui.officer.detail;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.officer2.army.ArmyTabDialog;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.protocol.city.OfficerRecord;
import com.belleria.war2victory.util.DialogHelper;

/**
 * Opens an officer's profile: loads the officer's full record (11002) and shows it in the army
 * tabs over the current popup. The caller shows the loading overlay; the reply hides it.
 */
final class ProfileDialog implements ProtocolCallback {

    final void open(long officerUid) {
        ((OfficerRecord) NetworkManager.getInstance().createRequest(11002)).setGeneralId(officerUid);
        NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 11002 });
    }

    @Override
    public final void onResult(ProtocolRequest request) {
        GameActivity.instance.hideLoadingOverlay();
        if (request.stateCode == 1) {
            new ArmyTabDialog(GameActivity.instance, PopupView.getTopPopup(), false, 0).showNow();
        } else {
            DialogHelper.showMessage(request.message);
        }
    }
}
