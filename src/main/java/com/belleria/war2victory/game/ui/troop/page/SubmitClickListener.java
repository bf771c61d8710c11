/*
 * Checks the dialog's input before anything is sent. An empty string shows a localized prompt and
 * sends nothing. Otherwise the overlay is shown, and the text is written into the 8015 message and
 * sent with a SubmitCallback.
 */
package com.belleria.war2victory.game.ui.troop.page;

import android.text.TextUtils;
import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.message.TextMessage;
import com.belleria.war2victory.util.DialogHelper;

final class SubmitClickListener implements View.OnClickListener {

    final InputDialog dialog;
    
    SubmitClickListener(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // inputBox is set whenever this listener exists, since InputDialog assigns both in the
        // same branch.
        String text = this.dialog.inputBox.getText().toString();
        if (TextUtils.isEmpty(text)) {
            DialogHelper.showDialogForResId(StringIds.pp, null);
        } else {
            GameActivity.instance.showLoadingOverlay();
            TextMessage textMessage =
                    ((TextMessage) NetworkManager.getInstance().createRequest(8015));
            textMessage.setText(text);
            NetworkManager.getInstance().sendByIdsFlagged(false, new SubmitCallback(this, text), new int[] { 8015 });
        }
    }
    
}
