/*
 * Sends the name change once the user confirms: it shows the overlay, writes the captured text
 * into the 8014 message, and sends it with a ReplyCallback. SubmitCallback builds this listener,
 * so the text is what was checked by 8015, not the input box's current content.
 */
package com.belleria.war2victory.game.ui.troop.page;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.message.NameChangeRequest;

final class ReplyClickListener implements View.OnClickListener {

    final InputDialog dialog;

    final String text;

    ReplyClickListener(InputDialog dialog, String text) {
        this.dialog = dialog;
        this.text = text;
    }

    @Override
    public final void onClick(View v) {
        GameActivity.instance.showLoadingOverlay();
        ((NameChangeRequest) NetworkManager.getInstance().createRequest(8014)).setNewName(text);
        NetworkManager.getInstance().sendByIdsFlagged(false, new ReplyCallback(this), new int[] { 8014 });
    }

}
