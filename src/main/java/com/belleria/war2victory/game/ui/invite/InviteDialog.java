/*
 * Shows a popup where the player types an invite code, and handles the server's reply to it. The
 * constructor builds the layout and two buttons. Confirm goes to SubmitCallback, which sends
 * request 1019 with this dialog as its callback. Cancel goes to ConfirmCallback, which reconnects.
 * onResult closes the popup on any 1019 reply: on success it asks for the item list, otherwise it
 * shows the server message with a way to reopen the dialog.
 */
package com.belleria.war2victory.game.ui.invite;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.game.LoginController;
import com.belleria.war2victory.game.ui.popup2.ButtonPanel;
import com.belleria.war2victory.game.ui.popup2.PopupContent;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.popup2.PopupSize;
import com.belleria.war2victory.util.DialogHelper;

import java.util.ArrayList;

public final class InviteDialog extends PopupContent implements ProtocolCallback {

    LoginController owner;
    Context context;

    EditText codeInput;
    /**
     * Set to true by cancel, by a submit with a non-blank code, and by a successful 1019 reply. It
     * stays false when the entered code is blank.
     */
    boolean invited = false;

    private InviteDialog(Context context, LoginController owner) {
        size = PopupSize.Middle;
        this.owner = owner;
        this.context = context;

        buttonPanels = new ArrayList<ButtonPanel>();
        mainView = View.inflate(context, LayoutIds2.inviteDialog, null);
        codeInput = (EditText) mainView.findViewById(ViewIds.inviteCodeInput);
        codeInput.clearFocus();
        title = context.getString(StringIds.inviteTitle);
        ButtonPanel cancel = new ButtonPanel(context, LayoutIds2.popupButton);
        cancel.setButtonText(StringIds.cancel);

        ButtonPanel confirm = new ButtonPanel(context, LayoutIds2.popupButton);
        confirm.setButtonText(StringIds.confirm);
        // Confirm is added before cancel, so the panel list holds them in that order.
        buttonPanels.add(confirm);
        buttonPanels.add(cancel);

        cancel.setListener(new ConfirmCallback(this));

        confirm.setListener(new SubmitCallback(InviteDialog.this));
    }

    /**
     * Each call builds a fresh dialog, so text typed into an earlier instance is not kept. The
     * retry and reopen listeners use this to bring the dialog back.
     */
    public static void show(Context context, LoginController owner) {
        PopupManager.show(new InviteDialog(context, owner));
    }

    @Override
    public final void onResult(ProtocolRequest protocolRequest) {
        int protocol = protocolRequest.protocolId;
        int state = protocolRequest.stateCode;
        switch (protocol) {
            case 1019:
                // Only stateCode 1 counts as success. Any other code closes the popup and shows
                // the server's message, whose button opens a new dialog.
                if (state == 1) {
                    owner.requestItemList();
                    invited = true;
                    PopupManager.hide();
                } else {
                    PopupManager.hide();
                    DialogHelper.showMessageWithAction(protocolRequest.message,
                            new ReopenClickListener(this));
                }
                // The overlay was shown by SubmitCallback before sending, so both outcomes hide it
                // here. Replies with any other protocol id leave it showing.
                GameActivity.instance.hideLoadingOverlay();
                break;
            default:
                break;
        }
    }


    @Override
    public final void onHide() {
        super.onHide();
    }
}
