/*
 * Moves the mail view back one page. A click lowers the current type's slot level by one and sends
 * request 9001; the reply replaces the window's data and refreshes it. The owner's loading flag,
 * shared with MailNextListener, is set on click and cleared when the 9001 reply arrives, so clicks
 * in between are ignored.
 */
package com.belleria.war2victory.game.ui.mail;

import android.util.Log;
import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.request.ArmyMessage;
import com.belleria.war2victory.net.request.ArmySlot;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

public final class MailPrevListener implements View.OnClickListener, ProtocolCallback {
    private final MailWindow owner;

    public MailPrevListener(MailWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(ProtocolRequest messageRequest) {
        int id = messageRequest.protocolId;
        switch (id) {
            case 9001:
                this.owner.mailData = (ArmyMessage) messageRequest;
                // The reply is stored as mailData in both cases, but only stateCode 1 refreshes
                // the window. Any other code shows the server message in a popup.
                int code = messageRequest.stateCode;
                if (code == 1) {
                    this.owner.onResume();
                } else {
                    PopupManager.show(new TextPopup(this.owner.getContext(), messageRequest.message));
                }

                // Both outcomes end the wait started in onClick. Replies with any other id leave
                // the overlay and the lock as they are.
                GameActivity.instance.hideLoadingOverlay();
                this.owner.loading = false;
                break;
            default:
        }
    }

    public final void onClick(View view) {
        if (!this.owner.loading) {
            this.owner.loading = true;
            GameActivity.instance.showLoadingOverlay();
            byte type = MailWindow.currentType;
            Log.e("test", "mailType_type" + type);
            // The key is boxed as a Byte for the lookup. A Byte never equals an Integer, so this
            // key type must match the map's keys.
            ArmySlot slot = (ArmySlot) this.owner.mailData.slots.get(Byte.valueOf(type));
            // Previous page: stock 3 is set to level 2, and stock 0 gives -1 as computed here.
            this.owner.mailData.setSlotLevel(type, slot.stock - 1);
            NetworkManager.getInstance().sendByIds(this, new int[]{9001});
        }
    }
}
