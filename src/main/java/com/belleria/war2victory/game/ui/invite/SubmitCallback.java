/*
 * Handles the invite dialog's confirm button. A blank code closes the dialog and shows an error
 * whose button reopens it; any other code is sent to the server as request 1019.
 */
package com.belleria.war2victory.game.ui.invite;

import android.text.TextUtils;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol2.InviteRequestPacket;
import com.belleria.war2victory.game.ui.popup2.OnActionListener;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.util.DialogHelper;

final class SubmitCallback implements OnActionListener {
    SubmitCallback(InviteDialog dialog) {
        this.outer = dialog;
    }

    final InviteDialog outer;
    @Override
    public final void onAction() {
        // The text is trimmed first, so an entry of only spaces counts as empty and is never sent.
        String input = outer.codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            PopupManager.hide();
            DialogHelper.showMessageWithAction("您输入的特邀码无效",
                    new RetryClickListener(this));
        } else {
            outer.invited = true;
            GameActivity.instance.showLoadingOverlay();
            NetworkManager networkManager = NetworkManager.getInstance();
            // The packet for id 1019 gets the code before the send below names that id. The dialog
            // is passed as the callback, so its onResult handles the reply and hides the overlay
            // shown here.
            InviteRequestPacket invite = (InviteRequestPacket) networkManager
                    .createRequest(1019);
            invite.setContent(input);
            networkManager.sendByIdsFlagged(true, outer, new int[]{1019});
        }
    }
}
